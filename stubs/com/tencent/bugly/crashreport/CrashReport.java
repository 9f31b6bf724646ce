/*
 * Stand-in for Tencent Bugly's crash reporting (a service that can't be had): a caught exception that the app
 * posts is written to the log.
 */
package com.tencent.bugly.crashreport;

import android.util.Log;

public class CrashReport {

    public static void postCatchedException(Throwable throwable) {
        Log.w("CrashReport", "caught exception posted", throwable);
    }
}
