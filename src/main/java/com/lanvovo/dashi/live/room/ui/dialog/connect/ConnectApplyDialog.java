package com.lanvovo.dashi.live.room.ui.dialog.connect;

/**
 * 连麦申请弹窗
 */
public class ConnectApplyDialog {

    /** 弹窗的结果 */
    public static class DialogResult {
    }
}
