package com.talvavan.lingjidashi.base.lib.manager;

import com.lanvovo.dashi.service.login.LoginCache;
import com.lanvovo.dashi.service.login.User;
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

    public static boolean isTeacher() {
        return LoginPrefs.isTeacher();
    }

    /** The signed-in user's VIP grade (their level); 0 when no user is loaded. */
    public static int getVipGrade() {
        User user = LoginCache.getUser();
        return user == null ? 0 : user.getLevel();
    }
}
