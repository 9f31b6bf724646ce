/*
 * Implements the login service for one-key login. goPreLogin registers the caller's callback in
 * LoginState, then runs OtherLoginClient with a LoginView that hands messages, login results and
 * session updates straight to that callback. Loading display is passed on only when the callback
 * is also a BaseClient.BaseView. login() reports the saved login flag, and avatar editing routes
 * to the user information page.
 */
package com.lanvovo.dashi.shanyan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.login.LoginCallback;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.LoginState;
import com.lanvovo.dashi.service.login.LoginView;
import com.lanvovo.dashi.shanyan.prelogin.OtherLoginClient;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * One-key login service: starts one-key login; its results, and the phone login that it falls
 * back to, go to the caller's LoginCallback.
 */
@Route(path = "/shanyan/logins/main")
public class ShanyanLoginServiceImpl implements LoginService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void goPreLogin(Bundle bundle, LifecycleOwner owner, LoginCallback callback) {
        // Registered before the client is created and started, so it is in place for the whole
        // login flow.
        LoginState.setCallback(callback);
        // The anonymous view only adapts: each method hands its argument straight to callback, so
        // callback must not be null.
        new OtherLoginClient(owner, new LoginView() {
            @Override
            public void showMessage(String msg) {
                callback.showMessage(msg);
            }

            @Override
            public void onLoginResult(Bundle params) {
                callback.onLoginResult(params);
            }

            @Override
            public void onSessionUpdate(Bundle params) {
                callback.onSessionUpdate(params);
            }

            @Override
            public void showLoading() {
                // A callback that is not a BaseView gets no loading indicator, and the call is
                // skipped without error.
                if (callback instanceof BaseClient.BaseView) {
                    ((BaseClient.BaseView) callback).showLoading();
                }
            }

            @Override
            public void hideLoading() {
                if (callback instanceof BaseClient.BaseView) {
                    ((BaseClient.BaseView) callback).hideLoading();
                }
            }
        }).login(bundle);
    }

    /**
     * Empty here: no SDK setup is done, and logOn has no effect.
     */
    @Override
    public void shanyanInit(Context context, boolean logOn) {
    }

    /**
     * Answers from the saved login flag, without starting a login.
     */
    @Override
    public boolean login() {
        return LoginPrefs.isLogin();
    }

    @Override
    public void routerUserAvatarModify(Activity activity, boolean isTeacher, boolean showFrame, boolean fromLive) {
        // All four arguments are ignored, so every caller gets the same edit page.
        RouterHelper.navigate("/login/user/information/edit");
    }
}
