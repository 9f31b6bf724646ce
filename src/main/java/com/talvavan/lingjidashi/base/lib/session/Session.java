package com.talvavan.lingjidashi.base.lib.session;

import com.talvavan.lingjidashi.base.lib.base.BaseUtils;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * The signed-in user's session as the pages read it: signed in, id, ingots and membership.
 */
public class Session {

    public static boolean isLogin() {
        return LoginPrefs.isLogin();
    }

    public static String getUserId() {
        return LoginPrefs.getUid();
    }

    /** The user's ingots (as stored, a number in text). */
    public static String getIngotCount() {
        return LoginPrefs.getIngot();
    }

    public static boolean isVip() {
        return BaseUtils.isVip();
    }
}
