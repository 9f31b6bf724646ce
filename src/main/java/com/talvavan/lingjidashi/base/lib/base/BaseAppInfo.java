package com.talvavan.lingjidashi.base.lib.base;

/**
 * App facts that the app module hands to the base library.
 */
public class BaseAppInfo {
    private static String appChannel;

    /**
     * The channel that replaces the packed one in request headers when the override is on; null
     * when none was set.
     */
    public static String getAppChannel() {
        return appChannel;
    }

    public static void setAppChannel(String channel) {
        appChannel = channel;
    }
}
