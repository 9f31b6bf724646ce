package oms.mmc.pay.device;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * The phone's IMEI and the SIM's IMSI for billing orders; "" when the system does not give them.
 */
public class DeviceUtils {

    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        try {
            String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getImsi(Context context) {
        try {
            String imsi = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }
}
