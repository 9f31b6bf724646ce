package oms.mmc.hash;

import oms.mmc.util.Md5Utils;

/**
 * Hashes of text (used to name cached files).
 */
public class HashUtils {

    public static String md5(String text) {
        return Md5Utils.md5(text);
    }
}
