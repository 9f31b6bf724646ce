package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.content.Intent;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

/**
 * Sends an in-app broadcast (to this package only).
 */
public class BroadcastUtils {

    public static void sendBroadcast(String action) {
        sendBroadcast(new Intent(action));
    }

    public static void sendBroadcast(Intent intent) {
        Context context = AppContextProvider.getInstance().getContext();
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
