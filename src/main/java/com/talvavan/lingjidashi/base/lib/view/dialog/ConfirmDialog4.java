package com.talvavan.lingjidashi.base.lib.view.dialog;

/** Confirm dialog callbacks. */
public class ConfirmDialog4 {

    /** Called when the dialog's cancel button is chosen, with the dialog's cancel type. */
    public interface OnCancelListener {
        void onCancel(String varargType);
    }
}
