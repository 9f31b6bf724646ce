package com.lanvovo.dashi.service.login;

/**
 * The signed-in user of this run, once loaded (null before, and after logout).
 */
public class LoginCache {

    private static volatile User user;

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        LoginCache.user = user;
    }
}
