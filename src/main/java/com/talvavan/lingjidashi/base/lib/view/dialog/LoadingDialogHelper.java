package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.app.Dialog;

import java.lang.ref.WeakReference;

/**
 * The loading dialog showing last (a LoadingDialog registers itself when it shows), so that a page
 * can close it when its own loading ends.
 */
public class LoadingDialogHelper {

    private static WeakReference<Dialog> current;

    public static void setCurrent(Dialog dialog) {
        current = new WeakReference<>(dialog);
    }

    /** Closes the loading dialog if one still shows. */
    public static void dismiss() {
        Dialog dialog = current == null ? null : current.get();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        current = null;
    }
}
