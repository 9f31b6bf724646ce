package com.talvavan.lingjidashi.base.lib.config;

/**
 * The base library's request identity: the hmac user and secret that sign requests, the app id and
 * platform sent in headers, and two header switches.
 */
public class LibConfig {
    private static final LibConfig INSTANCE = new LibConfig();

    private String hmacUsername = "lingji_dashi_android";
    private String hmacSecret = "tz-android-3f9c1e";
    private String appId = "10086";
    private String platform = "android";
    private boolean channelOverrideEnabled;
    private boolean hostHeaderDisabled;

    public static LibConfig getInstance() {
        return INSTANCE;
    }

    public String getHmacUsername() {
        return hmacUsername;
    }

    public String getHmacSecret() {
        return hmacSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlatform() {
        return platform;
    }

    /** Whether BaseAppInfo's channel replaces the packed one in the Channel header. */
    public boolean isChannelOverrideEnabled() {
        return channelOverrideEnabled;
    }

    /** Whether the Host header is left to the URL's host. */
    public boolean isHostHeaderDisabled() {
        return hostHeaderDisabled;
    }
}
