/*
 * Keeps one application Context for the process: init stores the application-level context of
 * whatever Context it is given, and getContext returns that stored value, which stays null until
 * init has run.
 */
package com.jalravia.sdk.core.context;

import android.content.Context;

/**
 * 持有应用上下文的单例
 */
public class AppContext {


    private static class InstanceHolder {
        private static AppContext INSTANCE = new AppContext();
    }

    public static AppContext getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static Context appContext;


    /**
     * 保存应用上下文
     *
     * @param context context
     */
    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * 获取app上下文Context
     *
     * @return Context
     */
    public Context getContext() {
        return appContext;
    }

}
