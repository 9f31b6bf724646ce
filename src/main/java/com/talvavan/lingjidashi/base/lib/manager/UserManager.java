package com.talvavan.lingjidashi.base.lib.manager;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * The signed-in user's token, kept by LoginPrefs.
 */
public class UserManager {

    public static void saveToken(String token) {
        LoginPrefs.setToken(token);
    }

    public static String getToken() {
        return LoginPrefs.getToken();
    }
}
