package com.talvavan.lingjidashi.base.lib.router;

/**
 * The module router under the name the home popup handlers use: the same lookups as {@link RouterHelper}.
 */
public class Router extends RouterHelper {

    /** The service provider at a "/xxxs/main" path, or null when no module registers it. */
    public static Object navigation(String path) {
        return getService(path);
    }

    /** Opens the page, or gives the service, at the path. */
    public static Object route(String path) {
        return navigate(path);
    }
}
