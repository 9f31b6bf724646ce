package oms.mmc.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Whether a SIM card is ready.
 */
public class SimUtil {

    /**
     * True when the SIM state is READY; when it can't be read the answer is defaultValue.
     */
    public static boolean isSimReady(Context context, boolean defaultValue) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (manager == null) {
                return defaultValue;
            }
            return manager.getSimState() == TelephonyManager.SIM_STATE_READY;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
