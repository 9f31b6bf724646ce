package com.talvavan.lingjidashi.base.lib.utils;

/**
 * In-app broadcasts (see BroadcastUtils), under the name some modules call.
 */
public class BroadcastUtil extends BroadcastUtils {

    public static void send(String action) {
        sendBroadcast(action);
    }
}
