package oms.mmc.lib.util;

/**
 * File names taken from paths and URLs.
 */
public class FileNameUtil {

    /**
     * The part after the last '/', without a query or fragment; "" for null.
     */
    public static String getName(String path) {
        if (path == null) {
            return "";
        }
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        String trimmed = path.substring(0, end);
        return trimmed.substring(trimmed.lastIndexOf('/') + 1);
    }
}
