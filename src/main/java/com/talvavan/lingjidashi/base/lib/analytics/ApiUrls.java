package com.talvavan.lingjidashi.base.lib.analytics;

import static com.talvavan.lingjidashi.base.lib.api.ApiUrls.HOST;

/**
 * Backend addresses of the app module.
 */
public class ApiUrls {
    /** POST, device_token: unbinds the push token from the user at logout. */
    public static final String deviceTokenUrl = HOST + "v1/user/device_token";
}
