/*
 * Shows the tarot invitation popup. onBindView fills in the title, the text and the button label,
 * and makes the close button only dismiss. The constructor wires the confirm button to dismiss and
 * then run the callback.
 */
package com.lanvovo.dashi.home.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.common.callback.ActionCallback;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

/**
 * The tarot dispatch popup: an invitation to draw a card. Its button closes it and runs the action.
 */
public class GuideDialog extends PopupDialog {

    public GuideDialog(@NonNull Activity activity, ActionCallback callback) {
        super(activity);
        // The button is looked up on the dialog right after super(activity), which relies on the
        // layout already being set by then.
        findViewById(R.id.popup_confirm).setOnClickListener(v -> {
            dismiss();
            callback.onAction();
        });
    }

    @Override
    public void onBindView(View view) {
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.home_guide_title);
        ((TextView) view.findViewById(R.id.popup_content)).setText(R.string.home_guide_content);
        ((TextView) view.findViewById(R.id.popup_confirm)).setText(R.string.home_guide_go);
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
    }
}
