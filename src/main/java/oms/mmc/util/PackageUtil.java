package oms.mmc.util;

import android.content.Context;

/**
 * Version name of the running app (the same as {@link AppUtils#getVersionName}).
 */
public class PackageUtil {

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }
}
