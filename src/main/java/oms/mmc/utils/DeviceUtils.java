package oms.mmc.utils;

import android.content.Context;

/**
 * The device id (see {@link oms.mmc.util.DeviceUtils}).
 */
public class DeviceUtils {

    public static String getDeviceId(Context context) {
        return oms.mmc.util.DeviceUtils.getDeviceId(context);
    }
}
