package oms.mmc.utils;

import android.app.Activity;

/**
 * Whether an activity can still show things (see {@link oms.mmc.util.ActivityUtils}).
 */
public class ActivityUtils {

    public static boolean isFinishing(Activity activity) {
        return oms.mmc.util.ActivityUtils.isFinishing(activity);
    }
}
