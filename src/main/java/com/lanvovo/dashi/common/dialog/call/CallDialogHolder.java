package com.lanvovo.dashi.common.dialog.call;

/**
 * Whether the notice of a call's instruction (the call ended, refused, timed out) may show: the
 * call page turns it on once the call it shows has ended.
 */
public class CallDialogHolder {

    public static final CallDialogHolder INSTANCE = new CallDialogHolder();

    private volatile boolean showInstructDialog;

    public void showInstructDialog(boolean show) {
        showInstructDialog = show;
    }

    public boolean isShowInstructDialog() {
        return showInstructDialog;
    }
}
