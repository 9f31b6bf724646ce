package com.talvavan.lingjidashi.base.lib.utils;

import android.os.SystemClock;

/**
 * Thread helpers.
 */
public class ThreadUtils {

    /** Holds the calling thread for the given milliseconds (an interrupt is kept, not thrown). */
    public static void sleep(long millis) {
        SystemClock.sleep(millis);
    }
}
