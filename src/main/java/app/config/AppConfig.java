package app.config;

import android.util.Log;

/**
 * Build switches of the SDK code and its log lines.
 */
public class AppConfig {

    /**
     * Debug build: more log lines, test ads.
     */
    public static boolean isDebug = false;
    /**
     * Sends performance logs to the sandbox upload address.
     */
    public static boolean isSandbox = false;
    /**
     * Checks the device against the test-device list at start (internal builds only).
     */
    public static boolean isDeviceCheckEnabled = false;

    private static final String TAG = "AppConfig";

    public static void log(String tag, String message) {
        if (isDebug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public static void logError(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logError(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void logError(String message, Throwable e) {
        Log.e(TAG, String.valueOf(message), e);
    }
}
