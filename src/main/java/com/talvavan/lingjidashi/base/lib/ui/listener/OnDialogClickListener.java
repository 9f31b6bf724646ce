package com.talvavan.lingjidashi.base.lib.ui.listener;

/**
 * Hears which button of a dialog was pressed: 1 the confirming one, 0 the cancelling one.
 */
public interface OnDialogClickListener {

    void onClick(int which);
}
