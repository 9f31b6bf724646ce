package oms.mmc.sdk;

import android.content.Context;
import android.text.TextUtils;

import oms.mmc.util.AppUtils;

/**
 * The app key the SDK reports: MMC_APPKEY in app.properties, else in the manifest meta-data.
 */
public class SdkConfig {

    public static String getAppKey(Context context) {
        String key = AppUtils.getPropertiesValue(context, "MMC_APPKEY");
        if (TextUtils.isEmpty(key)) {
            key = AppUtils.getMetaData(context, "MMC_APPKEY");
        }
        return key;
    }
}
