package com.talvavan.lingjidashi.base.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.talvavan.lingjidashi.base.lib.view.dialog.LoadingDialogHelper;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.talvavan.lingjidashi.base.R;

/**
 * 加载框
 *
 */
public class LoadingDialog extends Dialog {

    /**
     * Read only in onCreate, so a change after the first show does not update the text.
     */
    private String message;

    public LoadingDialog(Context context) {
        super(context, R.style.base_dialog_style);
    }

    public void setMessage(@StringRes int stringResId) {
        setMessage(getContext().getResources().getString(stringResId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_loading_dialog);
        // A null or empty message keeps the layout's default text.
        if(!TextUtils.isEmpty(message)) {
            final TextView loadingText = findViewById(R.id.loading_text);
            loadingText.setText(message);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        SHOWN.put(getOwnerActivity() != null ? getOwnerActivity() : getContext(), this);
        LoadingDialogHelper.setCurrent(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SHOWN.values().remove(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SHOWN.values().remove(this);
    }

    /** Runs the task on the main thread after the delay, whether or not the dialog shows. */
    public void postDelayed(Runnable task, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(task, delayMillis);
    }

    /** The loading dialog shown on each page. */
    private static final java.util.WeakHashMap<Context, LoadingDialog> SHOWN = new java.util.WeakHashMap<>();

    /** Closes the loading dialogs shown on every page. */
    public static void dismissAll() {
        for (Context page : new java.util.ArrayList<>(SHOWN.keySet())) {
            dismiss(page);
        }
    }

    /** Closes the loading dialog shown on the page, if any. */
    public static void dismiss(Context page) {
        LoadingDialog dialog = SHOWN.remove(page);
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException windowGone) {
                // its window went with its page: nothing is left to close
            }
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
