package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.common.callback.ActionCallback;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

import mmc.image.ImageLoader;

/**
 * The dispatch popup of an activity: its picture and how many minutes it lasts. Tapping the picture or the
 * button closes it and runs the action; the close button only closes it.
 */
public class ActivityDialog extends PopupDialog {

    private ImageView imageView;
    private TextView contentView;
    private TextView confirmView;

    public ActivityDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
    }

    @Override
    public void onBindView(View view) {
        imageView = view.findViewById(R.id.popup_image);
        contentView = view.findViewById(R.id.popup_content);
        confirmView = view.findViewById(R.id.popup_confirm);
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
    }

    /** Binds the activity; show() shows it. */
    public void show(String imgUrl, int minute, ActionCallback callback) {
        ImageLoader.getInstance().display(getActivity(), imgUrl, imageView, 0);
        contentView.setText(getContext().getString(R.string.home_activity_minute, minute));
        confirmView.setText(R.string.home_activity_go);
        View.OnClickListener go = v -> {
            dismiss();
            callback.onAction();
        };
        imageView.setOnClickListener(go);
        confirmView.setOnClickListener(go);
    }
}
