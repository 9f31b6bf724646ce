package com.lanvovo.dashi.service.login;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The login module's service (ARouter provider at "/logins/main", one-key login at "/shanyan/logins/main").
 */
public interface LoginService extends IProvider {

    /** Whether a user is signed in. */
    boolean login();

    /** Starts the login flow (one-key login first); the callback hears how it went. */
    void goPreLogin(Bundle bundle, LifecycleOwner owner, LoginCallback callback);

    /** Sets up one-key login at start. */
    void shanyanInit(Context context, boolean logOn);
}
