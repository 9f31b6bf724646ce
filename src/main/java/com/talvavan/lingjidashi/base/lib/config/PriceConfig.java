package com.talvavan.lingjidashi.base.lib.config;

/**
 * Prices the server hands the app (kept by RemoteConfig).
 */
public class PriceConfig {

    /** The price of one call minute after the free minutes, as the server wrote it ("" until it has). */
    public static String getUnitPrice() {
        return RemoteConfig.getInstance().getString("voc_unit_price", "");
    }
}
