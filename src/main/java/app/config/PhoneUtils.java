/*
 * Reads device and SIM facts through the telephony service and the resource locale. Each carrier
 * check compares the start of the subscriber ID with fixed five-digit prefixes. isChinaMobile does
 * its own lookup inside a catch, while the other three go through getSubscriberId and let any
 * exception reach the caller. getImei caches its result in the private "Mobile" preferences, so
 * the telephony service is asked only when nothing is stored yet.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ut.device.UTDevice;

import java.util.Random;

public class PhoneUtils {

    public static boolean isChinaMobile(Context context) {
        String simOperator = null;
        try {
            TelephonyManager manager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            simOperator = manager.getSubscriberId();
            if (!TextUtils.isEmpty(simOperator)) {
                // Accepts exactly the union of the prefixes checked by isChinaMobileCmcc,
                // isChinaUnicom and isChinaTelecom, so it is true whenever any of those would be.
                if (simOperator.startsWith("46000") || simOperator.startsWith("46002")
                        || simOperator.startsWith("46007") || simOperator.startsWith("46001")
                        || simOperator.startsWith("46003")) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }


    public static boolean isChinaMobileCmcc(Context context) {
        String simOperator = getSubscriberId(context);
        if (!TextUtils.isEmpty(simOperator)) {
            if (simOperator.startsWith("46000") || simOperator.startsWith("46002")
                    || simOperator.startsWith("46007")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isChinaUnicom(Context context) {
        String simOperator = getSubscriberId(context);
        if (!TextUtils.isEmpty(simOperator)) {
            if (simOperator.startsWith("46001")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isChinaTelecom(Context context) {
        String simOperator = getSubscriberId(context);
        if (!TextUtils.isEmpty(simOperator)) {
            if (simOperator.startsWith("46003")) {
                return true;
            }
        }
        return false;
    }

    public static String getSubscriberId(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // May return null, which each caller here treats as no match through TextUtils.isEmpty.
        return tm.getSubscriberId();
    }

    public static String getUtdid(Context context) {
        return UTDevice.getUtdid(context);
    }

    /**
     * 获取本地化的语言（中文为zh，英文为en）
     */
    public static String getLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        return language;
    }

    public static String getCountry(Context context) {
        String country = context.getResources().getConfiguration().locale.getCountry();
        return country;

    }

    /**
     * isKey decides whether a missing or short device ID is replaced by a generated one; with
     * false, the raw value, possibly null, is returned and stored.
     */
    public static String getImei(Context context, boolean isKey) {
        SharedPreferences mSharedPreferences = context.getSharedPreferences(
                "Mobile", Context.MODE_PRIVATE);
        String imei = mSharedPreferences.getString("IMEI", null);

        if (imei == null) {
            TelephonyManager myTelephonyManager = null;
            try {
                myTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = myTelephonyManager.getDeviceId();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A generated ID is "t", then the last ten digits of the millisecond clock, then five
            // random digits, 16 characters in all: a clock string of 1234567890123 gives
            // t4567890123 followed by, say, 07152.
            if ((imei == null || imei.length() < 10) && isKey) {
                String currentTime = "" + System.currentTimeMillis();
                imei = "t" + currentTime.substring(currentTime.length() - 10, currentTime.length())
                        + new Random().nextInt(10) +
                        new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10) + new Random().nextInt(10);
            }

            // Storing null removes the key, so a call that found no ID asks the telephony service
            // again next time; any non-null value, real or generated, is kept for good.
            SharedPreferences.Editor e = context.getSharedPreferences("Mobile",
                    Context.MODE_PRIVATE).edit();
            e.putString("IMEI", imei);
            e.commit();
        }

        return imei;
    }

}
