/*
 * Popup built on PopupDialog. onBindView sets the title and button text and keeps the image,
 * content and button views. bind later fills those views from a CommandModel. bind therefore needs
 * onBindView to have run first, since it uses the views stored there.
 */
package com.lanvovo.dashi.dailyactivity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.dailyactivity.model.CommandModel;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

import mmc.image.ImageLoader;

/**
 * The popup of a clipboard password: its picture and text. The button leaves closing to its listener; the close
 * button closes it.
 */
public class PasswordDialog extends PopupDialog {

    private ImageView imageView;
    private TextView contentView;
    private TextView confirmView;

    public PasswordDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
        // A tap outside the popup also closes it, besides the close button.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected double widthRatio() {
        // Width of the popup as a share of the measure PopupDialog uses, here 83 percent.
        return 0.83;
    }

    @Override
    public void onBindView(View view) {
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.dailyactivity_password_title);
        imageView = view.findViewById(R.id.popup_image);
        contentView = view.findViewById(R.id.popup_content);
        confirmView = view.findViewById(R.id.popup_confirm);
        confirmView.setText(R.string.dailyactivity_password_go);
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Each call replaces the confirm listener, so only the latest listener is told.
     */
    public void bind(CommandModel model, OnConfirmListener listener) {
        ImageLoader.getInstance().display(getActivity(), model.getImg(), imageView, 0);
        contentView.setText(model.getContent());
        confirmView.setOnClickListener(v -> listener.onConfirm());
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
