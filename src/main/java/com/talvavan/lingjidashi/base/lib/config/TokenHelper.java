package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * The session token sent as YQW-Token on OkGo requests.
 */
public class TokenHelper {
    /** The token of the signed-in user (kept by LoginPrefs), or null. */
    public static String getToken() {
        return LoginPrefs.getToken();
    }
}
