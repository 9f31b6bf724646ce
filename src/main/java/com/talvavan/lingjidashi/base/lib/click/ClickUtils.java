package com.talvavan.lingjidashi.base.lib.click;

import android.os.SystemClock;

/**
 * Tells a tap that comes too soon after the one before.
 */
public class ClickUtils {

    private static final long FAST_CLICK_MILLIS = 500;
    private static long lastClick = -FAST_CLICK_MILLIS;

    /** True when the previous call was less than half a second ago; each call counts as a tap. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClick < FAST_CLICK_MILLIS;
        lastClick = now;
        return fast;
    }
}
