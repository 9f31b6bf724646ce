package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Intent;

/**
 * 应用内广播：按 action 发出，intent 的 extras 随之带上（见 {@link BroadcastUtils}）。
 */
public class BroadcastHelper {

    public static void sendAction(String action, Intent intent) {
        BroadcastUtils.sendBroadcast(action, intent);
    }
}
