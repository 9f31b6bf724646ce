package oms.mmc.channel;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The release channel the app was packed for.
 */
public class ChannelUtils {
    public static final String DEFAULT_CHANNEL = "lingji_internal";

    /**
     * The manifest meta-data UMENG_CHANNEL, or the internal channel when it is absent.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object channel = meta == null ? null : meta.get("UMENG_CHANNEL");
            if (channel != null && !channel.toString().isEmpty()) {
                return channel.toString();
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_CHANNEL;
    }
}
