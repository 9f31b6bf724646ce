/*
 * PopupDialog whose content line shows the friend's nickname from a TarotVerifyModel. setModel
 * writes to the content view stored by onBindView.
 */
package com.lanvovo.dashi.dailyactivity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.dailyactivity.model.TarotVerifyModel;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

/**
 * A friend asks the user to draw a tarot card for them. The button closes the popup and tells the listener.
 */
public class TarotHelpDialog extends PopupDialog {

    private TextView contentView;

    public TarotHelpDialog(@NonNull Activity activity, View.OnClickListener listener) {
        super(activity);
        // The confirm view is looked up right after super(activity), so this depends on the view
        // being in place by then. onBindView only sets the text of this button and leaves its
        // listener alone.
        findViewById(R.id.popup_confirm).setOnClickListener(v -> {
            // Dismisses first and then notifies, so the listener runs with the popup already
            // closing.
            dismiss();
            listener.onClick(v);
        });
    }

    @Override
    public void onBindView(View view) {
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.dailyactivity_tarot_help_title);
        ((TextView) view.findViewById(R.id.popup_confirm)).setText(R.string.dailyactivity_tarot_help_go);
        contentView = view.findViewById(R.id.popup_content);
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Only the nickname is shown; no other field of the model is read here.
     */
    public void setModel(TarotVerifyModel model) {
        contentView.setText(model.getNickname());
    }
}
