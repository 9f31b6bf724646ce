/*
 * Writes SDK messages to Logcat at debug level under the tag "JalraviaSdk"; a null message is
 * logged as "null".
 */
package com.jalravia.sdk.core.log;

import android.util.Log;

/**
 * Log lines of the behaviour-tracking SDK.
 */
public class SdkLogger {

    private static final SdkLogger INSTANCE = new SdkLogger();

    public static SdkLogger getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.d("JalraviaSdk", String.valueOf(message));
    }
}
