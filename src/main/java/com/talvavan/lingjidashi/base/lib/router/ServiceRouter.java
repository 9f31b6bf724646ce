package com.talvavan.lingjidashi.base.lib.router;

/**
 * Looks up a module's service by its ARouter path ("/homes/main", ...).
 */
public class ServiceRouter {

    /** The service at the path, or null when no module registers it. */
    public static Object navigate(String path) {
        return RouterHelper.getService(path);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(String path) {
        return (T) RouterHelper.getService(path);
    }
}
