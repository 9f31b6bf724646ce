package com.lanvovo.dashi.live.room.contract.callback;

/**
 * 连麦回调
 */
public interface ConnectCallback {
}
