/*
 * Returns the device's UTDID by passing the context straight to UTDevice.
 */
package app.config;

import android.content.Context;

import com.ut.device.UTDevice;

/**
 * The device's UTDID.
 */
public class DeviceUtils {

    public static String getUtdid(Context context) {
        return UTDevice.getUtdid(context);
    }
}
