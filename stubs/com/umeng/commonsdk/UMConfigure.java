// Stand-in for the Umeng common SDK (com.umeng.commonsdk): only the calls the app makes. This host has no
// device OAID, so getOaid answers with an empty one; init keeps the app key and channel it was given, and the
// application context for ContextUtil.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    private static String appKey;
    private static String channel;
    private static boolean logEnabled;

    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }

    public static synchronized void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
        com.umeng.socialize.utils.ContextUtil.setContext(context.getApplicationContext());
        appKey = key;
        channel = channelName;
    }

    /** The app key given to init, or null before it. */
    public static synchronized String getInitAppKey() {
        return appKey;
    }

    /** The channel given to init, or null before it. */
    public static synchronized String getInitChannel() {
        return channel;
    }

    public static synchronized void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }
}
