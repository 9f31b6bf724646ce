package oms.mmc.channel;

import android.content.Context;
import android.text.TextUtils;

import oms.mmc.util.AppUtils;

/**
 * The app's distribution channel: UMENG_CHANNEL in app.properties, else in the manifest meta-data,
 * else "lingji_internal".
 */
public class ChannelUtils {

    public static String getChannel(Context context) {
        String channel = AppUtils.getPropertiesValue(context, "UMENG_CHANNEL");
        if (TextUtils.isEmpty(channel)) {
            channel = AppUtils.getMetaData(context, "UMENG_CHANNEL");
        }
        return TextUtils.isEmpty(channel) ? "lingji_internal" : channel;
    }
}
