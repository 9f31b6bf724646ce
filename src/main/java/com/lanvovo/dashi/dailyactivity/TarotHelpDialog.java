package com.lanvovo.dashi.dailyactivity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.dailyactivity.model.TarotVerifyModel;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

/**
 * A friend asks the user to draw a tarot card for them. The button closes the popup and tells the listener.
 */
public class TarotHelpDialog extends LifecycleDialog {

    private TextView contentView;

    public TarotHelpDialog(@NonNull Activity activity, View.OnClickListener listener) {
        super(activity);
        findViewById(R.id.popup_confirm).setOnClickListener(v -> {
            dismiss();
            listener.onClick(v);
        });
    }

    @Override
    public int confirmView() {
        return R.layout.home_popup_dialog;
    }

    @Override
    protected int[] getDialogSize(int screenWidth, int screenHeight) {
        return new int[]{(int) (screenWidth * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT};
    }

    @Override
    public void onBindView(View view) {
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.dailyactivity_tarot_help_title);
        ((TextView) view.findViewById(R.id.popup_confirm)).setText(R.string.dailyactivity_tarot_help_go);
        contentView = view.findViewById(R.id.popup_content);
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
    }

    public void setModel(TarotVerifyModel model) {
        contentView.setText(model.getNickname());
    }
}
