package com.talvavan.lingjidashi.base.lib.routes;

import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;

/**
 * Looks up the module services by their ARouter path ("/homes/main", ...).
 */
public class Router {

    /** The service or page at the path, or null when no module registers it. */
    public static Object navigation(String path) {
        return RouterHelper.navigate(path);
    }

    public static Object getService(String path) {
        return com.talvavan.lingjidashi.base.lib.router.RouterHelper.getService(path);
    }
}
