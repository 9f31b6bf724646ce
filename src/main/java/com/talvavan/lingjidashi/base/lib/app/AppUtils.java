package com.talvavan.lingjidashi.base.lib.app;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * 应用级判断。
 */
public class AppUtils {

    /**
     * The stored login is valid when it holds a uid and a token.
     */
    public static boolean isLoginValid(Context context) {
        return LoginPrefs.isLogin();
    }
}
