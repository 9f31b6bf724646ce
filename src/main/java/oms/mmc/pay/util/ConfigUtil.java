package oms.mmc.pay.util;

import android.content.Context;

import oms.mmc.util.AppUtils;

/**
 * App settings: manifest meta-data, or the assets file app.properties.
 */
public class ConfigUtil {

    public static String getMetaData(Context context, String key) {
        return AppUtils.getMetaData(context, key);
    }

    public static String getStringConfig(Context context, String key) {
        return AppUtils.getPropertiesValue(context, key);
    }
}
