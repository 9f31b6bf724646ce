package oms.mmc.util;

import android.content.Context;
import android.os.Build;

/**
 * SDK-wide switches: debug mode, crash logging and the folder crash logs are kept in.
 */
public class SdkConfig {

    /**
     * Debug mode: verbose logs, no crash upload, no online-parameter cache.
     */
    public static boolean debugMode = false;

    private static boolean crashEnabled;
    private static String logDir;

    public static boolean isCrashEnabled() {
        return crashEnabled;
    }

    public static void setCrashEnabled(boolean enabled) {
        crashEnabled = enabled;
    }

    /**
     * The crash-log folder; "" until {@link #setLogDir} is called.
     */
    public static String getLogDir() {
        return logDir == null ? "" : logDir;
    }

    public static void setLogDir(String dir) {
        logDir = dir;
    }

    /**
     * One line naming the app, its version and the device, put before each uploaded crash log.
     */
    public static String getAppInfo(Context context) {
        return "package=" + context.getPackageName()
                + " version=" + AppUtils.getVersionName(context) + "(" + AppUtils.getVersionCode(context) + ")"
                + " device=" + Build.MANUFACTURER + " " + Build.MODEL
                + " android=" + Build.VERSION.RELEASE;
    }

    public static void logWarning(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
