/*
 * Shows a redeem code with a copy button and a close button. Each button closes the popup first
 * and then passes RESULT_COPY (1) or RESULT_CLOSE (0) to the CodeCallback. The views are looked up
 * in onBindView, so show(code, callback) works only after that has run; it sets texts and
 * listeners but does not show the popup.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.common.callback.CodeCallback;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

/**
 * The dispatch popup of a redeem code. The callback hears how it closed: {@link #RESULT_COPY} from the copy
 * button, {@link #RESULT_CLOSE} from the close button.
 */
public class CodeDialog extends PopupDialog {

    public static final int RESULT_COPY = 1;
    public static final int RESULT_CLOSE = 0;

    private TextView titleView;
    private TextView contentView;
    private TextView confirmView;
    private View closeView;

    public CodeDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
        // Cancelling is turned off, so the popup is left through its buttons, which report a
        // result, rather than by back or outside taps.
        setCancelable(false);
    }

    @Override
    public void onBindView(View view) {
        titleView = view.findViewById(R.id.popup_title);
        contentView = view.findViewById(R.id.popup_content);
        confirmView = view.findViewById(R.id.popup_confirm);
        closeView = view.findViewById(R.id.popup_close);
        // This popup has no picture, so the image in the shared layout is hidden.
        view.findViewById(R.id.popup_image).setVisibility(View.GONE);
    }

    /** Binds the code; show() shows it. */
    public void show(String code, CodeCallback callback) {
        titleView.setText(R.string.home_code_title);
        contentView.setText(code);
        confirmView.setText(R.string.home_code_copy);
        confirmView.setOnClickListener(v -> {
            dismiss();
            callback.onResult(RESULT_COPY);
        });
        closeView.setOnClickListener(v -> {
            dismiss();
            callback.onResult(RESULT_CLOSE);
        });
    }
}
