/*
 * Shows a prize popup: the constructor loads the model's activity image, onBindView fills the
 * title and buttons, and the caller attaches a confirm listener and closes the dialog itself.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.core.RewardReceiveModel;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

import mmc.image.ImageLoader;

/**
 * The prize popup of the second chain: the prize's picture and a receive button that tells its listener.
 */
public class RewardDialog extends PopupDialog {

    private TextView confirmView;

    public RewardDialog(@NonNull Context context, LifecycleOwner owner, RewardReceiveModel model) {
        super(context, owner);
        // The image is loaded as the dialog is constructed, before any listener is set.
        ImageLoader.getInstance().display(getActivity(), model.getActivityImg(), findViewById(R.id.popup_image), 0);
    }

    @Override
    public void onBindView(View view) {
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.home_reward_title);
        confirmView = view.findViewById(R.id.popup_confirm);
        confirmView.setText(R.string.home_reward_receive);
        // The close button only dismisses; the confirm listener is not told.
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        // A confirm tap only calls the listener and leaves the dialog open until close() is
        // called; confirmView is set in onBindView, so this must run after binding, and a later
        // call replaces the earlier listener.
        confirmView.setOnClickListener(v -> listener.onConfirm());
    }

    public void close() {
        dismiss();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
