package com.talvavan.lingjidashi.base.lib.contextprovider;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * 全局 Application Context 持有者：在 Application.onCreate 中 init 一次，之后各模块由此取 Context。
 */
public class AppContextProvider extends ContextWrapper {
    private static AppContextProvider instance;
    private final Application application;

    private AppContextProvider(Application application) {
        super(application);
        this.application = application;
    }

    public static void init(Context context) {
        instance = new AppContextProvider((Application) context.getApplicationContext());
    }

    public static AppContextProvider getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppContextProvider.init() was not called");
        }
        return instance;
    }

    /**
     * The provider is itself a Context over the Application, so callers use it as the app context.
     */
    public static AppContextProvider getAppContext() {
        return getInstance();
    }

    public Context getContext() {
        return application;
    }

    public Application getApplication() {
        return application;
    }
}
