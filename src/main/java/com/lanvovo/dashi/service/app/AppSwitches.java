package com.lanvovo.dashi.service.app;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.service.login.LoginCallback;
import com.lanvovo.dashi.service.login.LoginService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;

/**
 * App-wide switches between flows: which way a login starts.
 */
public class AppSwitches {

    /**
     * Starts the login flow from a page (one-key login, which falls back to the other login pages through the
     * callback). Nothing happens when no login module is in the app.
     */
    public static void startLogin(Bundle bundle, Context context, LoginCallback callback) {
        LoginService service = (LoginService) RouterHelper.getService("/shanyan/logins/main");
        if (service != null) {
            service.goPreLogin(bundle, (LifecycleOwner) context, callback);
        }
    }
}
