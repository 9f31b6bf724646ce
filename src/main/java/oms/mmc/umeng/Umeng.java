package oms.mmc.umeng;

import android.content.Context;
import android.text.TextUtils;

import oms.mmc.util.AppUtils;

/**
 * Reads a key of the app's configuration: app.properties first, then the manifest meta-data; "" when unset.
 */
public class Umeng {

    public static String getProperties(Context context, String key) {
        String value = AppUtils.getPropertiesValue(context, key);
        if (TextUtils.isEmpty(value)) {
            value = AppUtils.getMetaData(context, key);
        }
        return value == null ? "" : value;
    }
}
