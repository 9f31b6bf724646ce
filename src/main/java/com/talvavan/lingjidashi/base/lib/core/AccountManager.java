package com.talvavan.lingjidashi.base.lib.core;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/** The signed-in account, read from the stored login. */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return LoginPrefs.isLogin();
    }
}
