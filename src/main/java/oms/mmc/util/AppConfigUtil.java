package oms.mmc.util;

import android.content.Context;

/**
 * Reads app.properties and manifest meta-data (see {@link AppUtils}).
 */
public class AppConfigUtil {

    public static String getProperty(Context context, String key) {
        return AppUtils.getPropertiesValue(context, key);
    }

    public static String getMetaData(Context context, String key) {
        return AppUtils.getMetaData(context, key);
    }
}
