/*
 * A popup dialog, 85% of screen width, that hides the shared layout's image and shows a fixed
 * title and selectable text. Either the confirm or the close button closes it. setContent writes
 * into the content view found during binding.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;

/**
 * The debug menu's app information: a block of text (selectable, to copy) and a close button.
 */
public class AppInfoDialog extends PopupDialog {

    private TextView contentView;

    public AppInfoDialog(@NonNull Activity activity, LifecycleOwner owner) {
        super(activity, owner);
        // Also closes when the user taps outside the dialog.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected double widthRatio() {
        return 0.85;
    }

    @Override
    public void onBindView(View view) {
        view.findViewById(R.id.popup_image).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.base_app_info_title);
        contentView = view.findViewById(R.id.popup_content);
        contentView.setTextIsSelectable(true);
        TextView confirm = view.findViewById(R.id.popup_confirm);
        confirm.setText(android.R.string.ok);
        confirm.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
    }

    public void setContent(CharSequence content) {
        // contentView is assigned in onBindView, so this works only once the view is bound; before
        // that it is null.
        contentView.setText(content);
    }
}
