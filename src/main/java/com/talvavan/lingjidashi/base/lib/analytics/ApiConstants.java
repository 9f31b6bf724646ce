package com.talvavan.lingjidashi.base.lib.analytics;

/**
 * Defaults for addresses that the remote config may override.
 */
public class ApiConstants {
    /** The mobile web site; the remote config key base_common_url overrides it. */
    public static final String DEFAULT_URL = "https://m.app-host.example";
}
