package com.lanvovo.dashi.live.room.contract.callback;

/**
 * 连麦回调
 */
public interface ConnectCallback {

    /** 连麦状态有变，通知界面刷新 */
    void notifyConnectState();
}
