/*
 * Gathers static navigation calls, each of which passes a path, with an optional bundle and
 * callback, on to RouterHelper.navigate unchanged.
 */
package com.talvavan.lingjidashi.base.lib;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * Opens ARouter pages by path (through RouterHelper).
 */
public class AppRouter {

    public static class Navigator {

        public static void navigate(String path) {
            RouterHelper.navigate(path);
        }

        public static void navigateWithBundle(String path, Bundle bundle) {
            RouterHelper.navigate(path, bundle);
        }

        /**
         * The callback reports the navigation outcome as ARouter's NavigationCallback defines it.
         */
        public static void navigateWithCallback(String path, Bundle bundle, NavigationCallback callback) {
            RouterHelper.navigate(path, bundle, callback);
        }
    }
}
