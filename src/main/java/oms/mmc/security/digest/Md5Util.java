package oms.mmc.security.digest;

import oms.mmc.util.Md5Utils;

/**
 * MD5 of text as 32 lower-case hex digits.
 */
public class Md5Util {

    public static String md5(String text) {
        return Md5Utils.md5(text);
    }
}
