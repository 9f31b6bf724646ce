package com.lanvovo.dashi.service.login;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The login module's service (ARouter provider at "/logins/main", and "/shanyan/logins/main" for one-key login).
 */
public interface LoginService extends IProvider {

    /** Starts a login; the callback hears of the result. */
    void goPreLogin(Bundle bundle, LifecycleOwner owner, LoginCallback callback);

    /** Sets up the one-key login SDK. */
    void shanyanInit(Context context, boolean logOn);

    /** Whether a user is logged in. */
    boolean login();

    /** Opens the page that changes the user's avatar. */
    void routerUserAvatarModify(Activity activity, boolean isTeacher, boolean showFrame, boolean fromLive);
}
