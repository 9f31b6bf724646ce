/*
 * Every send path ends in sendBroadcast(String, Bundle), which builds an intent for the action,
 * copies any extras onto it and limits it to this app's package. It then sends through the
 * application context, so callers need no context of their own.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

/**
 * 发送只在本应用内收到的广播（收方用 {@link BroadcastRegistry}）。
 */
public class BroadcastUtils {

    /** Same as {@link #sendBroadcast(String)}. */
    public static void send(String action) {
        sendBroadcast(action);
    }

    public static void sendBroadcast(String action) {
        sendBroadcast(action, (Bundle) null);
    }

    /** Sends the intent under the action; its extras go along. */
    public static void sendBroadcast(String action, Intent intent) {
        // A null intent sends the bare action; only the extras are carried over, so the given
        // intent's own action, component and flags are dropped.
        sendBroadcast(action, intent == null ? null : intent.getExtras());
    }

    public static void sendBroadcast(String action, Bundle extras) {
        Context context = AppContextProvider.getInstance().getContext();
        Intent intent = new Intent(action);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Naming the package keeps delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    /** Same as {@link #sendBroadcast(String, Intent)}. */
    public static void sendAction(String action, Intent intent) {
        sendBroadcast(action, intent);
    }
}
