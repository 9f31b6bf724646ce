package oms.mmc.config;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.concurrent.atomic.AtomicInteger;

import oms.mmc.util.AppUtils;

/**
 * Package facts and request codes for PendingIntents.
 */
public class AppConfig {

    private static final AtomicInteger REQUEST_COUNTER = new AtomicInteger();

    /**
     * The installed package's info, or null when it is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        return AppUtils.getPackageInfo(context, packageName);
    }

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    /**
     * A new request code from base upwards on each call, so PendingIntents don't replace each other.
     */
    public static int requestCode(int base) {
        return base + REQUEST_COUNTER.getAndIncrement();
    }
}
