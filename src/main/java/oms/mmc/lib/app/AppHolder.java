package oms.mmc.lib.app;

import android.content.Context;

/**
 * Holds the application context for SDK code that has none at hand. Until {@link #init} is called
 * it asks the running process for its Application.
 */
public class AppHolder {

    private static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            try {
                Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                if (app instanceof Context) {
                    context = (Context) app;
                }
            } catch (Exception e) {
                // no running application yet
            }
        }
        return context;
    }
}
