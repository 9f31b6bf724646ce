/*
 * Hands out the application context through one shared instance. Each read asks AppContextProvider
 * at call time, so it fails until AppContextProvider.init has run.
 */
package com.talvavan.lingjidashi.base.lib.contextprovider;

import android.content.Context;

/**
 * Context 提供者（Kotlin 侧 ContextProvider.get().context），与 {@link AppContextProvider} 持有同一个 Application。
 */
public class ContextProvider {
    private static final ContextProvider INSTANCE = new ContextProvider();

    public static ContextProvider get() {
        return INSTANCE;
    }

    public static ContextProvider getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AppContextProvider.getInstance().getContext();
    }
}
