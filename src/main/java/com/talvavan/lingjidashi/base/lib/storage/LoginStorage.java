package com.talvavan.lingjidashi.base.lib.storage;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * The signed-in user's stored id, as the list pages ask for it.
 */
public class LoginStorage {

    /** The signed-in user's id (LoginPrefs), empty when no one is signed in. */
    public static String getUserId() {
        return LoginPrefs.getUserId();
    }
}
