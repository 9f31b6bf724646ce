// Stand-in for Umeng's ContextUtil (com.umeng.socialize.utils): the application context the SDK was initialised
// with (UMConfigure.init), or null before that.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    private static Context context;

    public static synchronized void setContext(Context appContext) {
        context = appContext;
    }

    public static synchronized Context getContext() {
        return context;
    }
}
