/*
 * Immutable pair of flags for one login-state change in the room: whether the login succeeded and
 * whether it was a relogin.
 */
package com.lanvovo.dashi.live.room.user;

/**
 * 直播间里的登录状态变化：是否登录成功、是否为重新登录
 */
public class LoginStateModel {
    private final boolean loginSuccess;
    private final boolean relogin;

    public LoginStateModel(boolean loginSuccess, boolean relogin) {
        this.loginSuccess = loginSuccess;
        this.relogin = relogin;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public boolean isRelogin() {
        return relogin;
    }
}
