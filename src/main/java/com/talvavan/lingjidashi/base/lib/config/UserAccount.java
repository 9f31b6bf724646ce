package com.talvavan.lingjidashi.base.lib.config;

/**
 * The signed-in user as the Retrofit client sees it.
 */
public class UserAccount {
    /** The session token sent as YQW-Token, or null. */
    public static String getToken() {
        return TokenHelper.getToken();
    }
}
