package oms.mmc.utils;

import android.content.Context;

/**
 * Version name of the running app (see {@link oms.mmc.util.AppUtils}).
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        return oms.mmc.util.AppUtils.getVersionName(context);
    }
}
