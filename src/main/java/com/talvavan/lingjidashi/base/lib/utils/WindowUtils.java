package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏与窗口设置。
 */
public class WindowUtils {

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setFullScreen(Activity activity) {
        hideStatusBar(activity);
    }

    /** Pads the view by the status bar height, for content drawn under a translucent bar. */
    public static void setStatusBarPadding(Context context, View view) {
        if (view != null) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /** Lets a full-screen page (the splash) draw under the status bar. */
    public static void initWindow(Activity activity) {
        activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    /** Lets the page draw under a translucent status bar. */
    public static void applyStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Pads the view (the page's top view) below the status bar. */
    public static void adjustForStatusBar(View view) {
        if (view != null) {
            setStatusBarPadding(view.getContext(), view);
        }
    }
}
