package com.talvavan.lingjidashi.base.lib.api;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpConfig;

/**
 * The base URL of the Retrofit services (their paths are relative to it).
 */
public class Api {
    /** The backend host; {@link HttpConfig#route} points it at another server when that setting is given. */
    public static final String BASE_URL = HttpConfig.route(ApiUrls.HOST);
}
