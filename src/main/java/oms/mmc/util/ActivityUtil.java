package oms.mmc.util;

import android.app.Activity;

/**
 * Whether an activity can still show things.
 */
public class ActivityUtil {

    public static boolean isFinishing(Activity activity) {
        return ActivityUtils.isFinishing(activity);
    }

    public static boolean isDestroyed(Activity activity) {
        return ActivityUtils.isFinishing(activity);
    }
}
