package com.talvavan.lingjidashi.base.lib.router;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

/**
 * ARouter wrapper: looks up module services and opens routes from the application context.
 */
public class RouterUtils {

    /** The service provider at a "/xxxs/main" path, or null when no module registers it. */
    public static Object getService(String path) {
        return RouterHelper.getService(path);
    }

    /** Same as {@link #getService}. */
    public static Object getProvider(String path) {
        return getService(path);
    }

    public static Object navigation(String path, NavigationCallback callback) {
        return ARouter.getInstance().build(path).navigation(AppContextProvider.getInstance().getContext(), callback);
    }
}
