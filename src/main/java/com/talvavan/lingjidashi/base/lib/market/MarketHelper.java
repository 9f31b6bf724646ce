/*
 * Reads which app market a build is for from the manifest meta-data.
 */
package com.talvavan.lingjidashi.base.lib.market;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * The app market the app was published to.
 */
public class MarketHelper {
    public static final String DEFAULT_MARKET = "android_app_market";

    /**
     * The manifest meta-data MARKET_ID, or the default market.
     */
    public static String getMarketCode(Context context) {
        // Any failure, such as the package not being found, falls through to the default.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Uses toString because the meta-data value may come back as a number or other type;
            // null metaData, or a missing or empty value, gives DEFAULT_MARKET.
            Object market = info.metaData == null ? null : info.metaData.get("MARKET_ID");
            if (market != null && !market.toString().isEmpty()) {
                return market.toString();
            }
        } catch (Exception ignored) {
        }
        return DEFAULT_MARKET;
    }
}
