package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar set-up of the pages that draw their own title bar.
 */
public class ActivityUtils {

    /** Lets the page draw behind a transparent status bar. */
    public static void initStatusBar(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** The name the call page uses for {@link #initStatusBar(Activity)}. */
    public static void fitSystemBar(Activity activity) {
        initStatusBar(activity);
    }

    /** Pads the title bar by the status bar height, for a page drawn behind the status bar. */
    public static void applyStatusBarPadding(Activity activity, View titleBar) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    /** Dark status bar icons on a light page. */
    public static void setLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** Hides the view (GONE) while the activity is alive. */
    public static void hideView(Activity activity, View view) {
        if (activity != null && !activity.isFinishing() && view != null) {
            view.setVisibility(View.GONE);
        }
    }
}
