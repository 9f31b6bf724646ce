package com.talvavan.lingjidashi.base.lib.user;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * The logged-in user; an empty id means nobody is logged in.
 */
public class UserHelper {
    public static String getUserId() {
        return LoginPrefs.getUid();
    }
}
