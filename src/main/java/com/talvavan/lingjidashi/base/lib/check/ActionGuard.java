package com.talvavan.lingjidashi.base.lib.check;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

/**
 * Guards actions that need a signed-in user: a visitor is sent to the login page instead.
 */
public class ActionGuard {

    /** True (and the login page opens) when no user is signed in. */
    public static boolean isBlocked() {
        if (LoginPrefs.isLogin()) {
            return false;
        }
        RouterHelper.navigate("/login/login");
        return true;
    }
}
