package oms.mmc.util;

/**
 * Addresses of the SDK's own backend.
 */
public class UrlConfig {

    /**
     * The popup-ad list.
     */
    public static String getAdUrl() {
        return "https://ad.mmc.example/api/ad/popup";
    }
}
