package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window set-up of the full-screen pages (splash, guide).
 */
public class WindowUtils {

    /** Lets the page draw under the status bar. */
    public static void initWindow(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
