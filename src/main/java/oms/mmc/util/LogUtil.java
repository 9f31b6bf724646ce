package oms.mmc.util;

import android.util.Log;

/**
 * SDK log lines; debug lines only in debug mode ({@link SdkConfig#debugMode}).
 */
public class LogUtil {

    public static void log(String tag, String message) {
        if (SdkConfig.debugMode) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logException(String message, Throwable e) {
        Log.e("MMC", String.valueOf(message), e);
    }
}
