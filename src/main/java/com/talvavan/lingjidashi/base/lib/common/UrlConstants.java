package com.talvavan.lingjidashi.base.lib.common;

/**
 * Web pages the app opens.
 */
public class UrlConstants {
    /** The shop address page, used when the remote config key shop_address gives none. */
    public static final String DEFAULT_SHOP_ADDRESS_URL = "https://m.app-host.example/shop/address";
}
