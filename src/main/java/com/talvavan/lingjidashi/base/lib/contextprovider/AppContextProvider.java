package com.talvavan.lingjidashi.base.lib.contextprovider;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the code that has no context of its own. The Application sets it at start.
 */
public class AppContextProvider {

    private static final AppContextProvider INSTANCE = new AppContextProvider();

    private Application application;

    public static AppContextProvider getInstance() {
        return INSTANCE;
    }

    /** The provider itself, for {@code getAppContext().getApplication()}. */
    public static AppContextProvider getAppContext() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public Context getContext() {
        return application;
    }
}
