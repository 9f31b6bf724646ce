/*
 * A dialog built in code as a vertical stack: icon, title, content and two text buttons. The left
 * button dismisses and tells the optional cancel listener "cancel". The right button dismisses and
 * runs the onConfirm function passed at construction. The setters return this for chaining.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A dialog with an icon, a title, content and one or two buttons: the right one runs onConfirm,
 * the left one the cancel listener.
 */
public class IconConfirmDialog extends AppCompatDialog {

    private final ImageView icon;
    private final TextView title;
    private final TextView content;
    private final TextView leftText;
    private final TextView rightText;
    private ConfirmDialog4.OnCancelListener cancelListener;

    public IconConfirmDialog(Activity activity, Context context, Function0<Unit> onConfirm, boolean cancelable) {
        super(context);
        // When false, neither the back key nor an outside tap closes the dialog, leaving only the
        // buttons.
        setCancelable(cancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(context);
        title = new TextView(context);
        content = new TextView(context);
        leftText = new TextView(context);
        rightText = new TextView(context);
        root.addView(icon);
        root.addView(title);
        root.addView(content);
        root.addView(leftText);
        // Children appear top to bottom in the order they are added, so both buttons sit below the
        // content.
        root.addView(rightText);
        setContentView(root);
        leftText.setOnClickListener(v -> {
            dismiss();
            if (cancelListener != null) {
                // The fixed type "cancel" is passed on every left-button tap.
                cancelListener.onCancel("cancel");
            }
        });
        rightText.setOnClickListener(v -> {
            dismiss();
            // onConfirm is called without a null check, so callers must pass a function.
            onConfirm.invoke();
        });
    }

    public IconConfirmDialog setIcon(int resId) {
        icon.setImageResource(resId);
        return this;
    }

    public IconConfirmDialog singleButton() {
        // Hides only the left button; the right one still confirms.
        leftText.setVisibility(View.GONE);
        return this;
    }

    public IconConfirmDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public IconConfirmDialog setContent(String text) {
        content.setText(text);
        return this;
    }

    public IconConfirmDialog setLeftText(String text) {
        leftText.setText(text);
        return this;
    }

    public IconConfirmDialog setRightText(String text) {
        rightText.setText(text);
        return this;
    }

    public IconConfirmDialog setOnCancelListener(ConfirmDialog4.OnCancelListener listener) {
        // Read at tap time, so setting it after show still takes effect.
        this.cancelListener = listener;
        return this;
    }
}
