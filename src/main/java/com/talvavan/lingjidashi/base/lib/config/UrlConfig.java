package com.talvavan.lingjidashi.base.lib.config;

/**
 * Web pages the app opens.
 */
public class UrlConfig {
    /** The feedback page, used when the remote config gives none. */
    public static final String PAGE_URL_DEFAULT_FEED = "https://m.app-host.example/feedback";
    /** The privacy policy page. */
    public static final String PAGE_URL_PRIVACY = "https://m.app-host.example/privacy";
    /** The user agreement page. */
    public static final String PAGE_URL_AGREEMENT = "https://m.app-host.example/agreement";
    /** The customer service page. */
    public static final String PAGE_URL_KEFU = "https://m.app-host.example/kefu";
    /** A live room's page, which a share of the room links to (query live_id). */
    public static final String PAGE_URL_LIVE_ROOM = "https://m.app-host.example/live";
}
