package com.talvavan.lingjidashi.base.lib.common.callback;

/** The user asked for the dialog's action. */
public interface ActionCallback {
    void onAction();
}
