package oms.mmc.util;

import android.content.Context;

/**
 * App name and version as shown on the debug list.
 */
public class AppConfig {

    public static String getAppName(Context context) {
        return AppUtils.getAppName(context);
    }

    public static String getAppVersion(Context context) {
        return AppUtils.getVersionName(context);
    }
}
