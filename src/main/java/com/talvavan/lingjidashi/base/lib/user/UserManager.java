package com.talvavan.lingjidashi.base.lib.user;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * The signed-in user (token, teacher, VIP grade as in the manager's UserManager) and their uid.
 */
public class UserManager extends com.talvavan.lingjidashi.base.lib.manager.UserManager {

    /** The signed-in user's uid; empty when nobody is signed in. */
    public static String getUid() {
        return LoginPrefs.getUid();
    }
}
