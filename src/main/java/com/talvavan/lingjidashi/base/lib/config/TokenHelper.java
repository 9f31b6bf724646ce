package com.talvavan.lingjidashi.base.lib.config;

/**
 * The session token sent as YQW-Token on OkGo requests.
 */
public class TokenHelper {
    private static String token;

    /** The token of the signed-in user, or null. */
    public static String getToken() {
        return token;
    }

    public static void setToken(String value) {
        token = value;
    }
}
