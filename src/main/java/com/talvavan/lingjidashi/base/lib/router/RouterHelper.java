package com.talvavan.lingjidashi.base.lib.router;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

/**
 * ARouter wrapper: opens a route (with extras and a callback) from the application context, and looks up the
 * module services. Returns what the navigation returns: the provider for a service path, else null.
 */
public class RouterHelper {

    public static Object getService(String path) {
        try {
            return ARouter.getInstance().build(path).navigation();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Same as {@link #navigate(String)}. */
    public static Object navigation(String path) {
        return navigate(path);
    }

    public static Object navigate(String path) {
        return navigate(path, null, null);
    }

    public static Object navigate(String path, Bundle bundle) {
        return navigate(path, bundle, null);
    }

    public static Object navigate(String path, Bundle bundle, NavigationCallback callback) {
        return ARouter.getInstance().build(path).with(bundle)
                .navigation(AppContextProvider.getInstance().getContext(), callback);
    }
}
