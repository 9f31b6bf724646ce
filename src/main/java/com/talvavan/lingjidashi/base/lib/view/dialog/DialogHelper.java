package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.app.Dialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the dialogs that are showing, so that all of them can be closed at once.
 */
public class DialogHelper {
    private static final List<Dialog> SHOWING = new ArrayList<>();

    public static void add(Dialog dialog) {
        SHOWING.add(dialog);
        dialog.setOnDismissListener(d -> SHOWING.remove(d));
    }

    public static void dismissAll() {
        for (Dialog dialog : new ArrayList<>(SHOWING)) {
            dialog.dismiss();
        }
        SHOWING.clear();
    }
}
