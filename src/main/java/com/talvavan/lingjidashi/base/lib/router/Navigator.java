/*
 * Hands an activity, route path, request code and extras unchanged to the RouterHelper of the
 * login2 package.
 */
package com.talvavan.lingjidashi.base.lib.router;

import android.app.Activity;
import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * Opens routes of other modules.
 */
public class Navigator {

    public static void navigateForResult(Activity activity, String path, int requestCode, Bundle bundle) {
        RouterHelper.navigateForResult(activity, path, requestCode, bundle);
    }
}
