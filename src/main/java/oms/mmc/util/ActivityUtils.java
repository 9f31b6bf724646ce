package oms.mmc.util;

import android.app.Activity;

/**
 * Whether an activity can still show things.
 */
public class ActivityUtils {

    /**
     * True for null, finishing or destroyed.
     */
    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityFinished(Activity activity) {
        return isFinishing(activity);
    }
}
