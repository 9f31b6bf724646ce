package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Short pauses before an action, so that a dismissing view can finish first.
 */
public class DelayUtils {

    public static void delay(long millis) {
        ThreadUtils.sleep(millis);
    }
}
