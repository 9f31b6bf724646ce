/*
 * Registered with ARouter at /logins/main as the LoginService. It starts a login by storing the
 * caller's callback in LoginState and then opening the phone login page. It reports login state
 * from LoginPrefs and sends profile edits to the single information editor.
 */
package com.lanvovo.dashi.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.login.LoginCallback;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.LoginState;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * Plain login service: opens phone login; the login's end goes to the caller's LoginCallback.
 */
@Route(path = "/logins/main")
public class LoginServiceImpl implements LoginService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void goPreLogin(Bundle bundle, LifecycleOwner owner, LoginCallback callback) {
        // The callback is stored before the page opens, so the phone login flow can find it in
        // LoginState when it ends.
        LoginState.setCallback(callback);
        RouterHelper.navigate("/login/login/phone", bundle);
    }

    @Override
    public void shanyanInit(Context context, boolean logOn) {
    }

    @Override
    public boolean login() {
        // Reads LoginPrefs on each call, so the result reflects any login or logout since the last
        // call.
        return LoginPrefs.isLogin();
    }

    @Override
    public void routerUserAvatarModify(Activity activity, boolean isTeacher, boolean showFrame, boolean fromLive) {
        RouterHelper.navigate("/login/user/information/edit");
    }
}
