package oms.mmc.pay.util;

import android.content.Context;

import oms.mmc.util.AppUtils;

/**
 * Manifest meta-data of the pay code.
 */
public class MetaDataUtil {

    public static String getMetaData(Context context, String key) {
        return AppUtils.getMetaData(context, key);
    }
}
