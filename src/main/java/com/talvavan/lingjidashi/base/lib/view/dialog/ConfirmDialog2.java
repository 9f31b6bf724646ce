/*
 * A lifecycle-bound confirm dialog whose layout comes from getLayoutId. Binding wires the cancel
 * and close buttons; each dismisses and then calls the matching DialogListener method. Result is a
 * small value type for reporting an outcome.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;

/**
 * 确认对话框：取消、关闭按钮关闭对话框并告知 DialogListener；子类可换布局并加自己的按钮。
 */
public class ConfirmDialog2 extends LifecycleDialog {
    private DialogListener dialogListener;

    public ConfirmDialog2(@NonNull Context context, LifecycleOwner lifecycleOwner) {
        super(context, lifecycleOwner);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_confirm2;
    }

    @Override
    public void onBindView(View view) {
        View cancel = view.findViewById(R.id.cancel);
        // A subclass layout may lack these ids, so a missing button is simply left unwired.
        if (cancel != null) {
            cancel.setOnClickListener(v -> {
                // Dismissal is requested before the listener runs, for both buttons.
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onCancel();
                }
            });
        }
        View close = view.findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(v -> {
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onClose();
                }
            });
        }
    }

    public DialogListener getDialogListener() {
        return dialogListener;
    }

    /**
     * The listener is read at click time, so it may be set before or after binding.
     */
    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public interface DialogListener {
        void onCancel();

        void onClose();
    }

    /** 对话框的结果：确认或取消（关闭也算取消） */
    public static class Result {
        private final boolean confirmed;

        public Result(boolean confirmed) {
            this.confirmed = confirmed;
        }

        public boolean isConfirmed() {
            return confirmed;
        }

        public boolean isCancelled() {
            // Always the negation of isConfirmed.
            return !confirmed;
        }
    }
}
