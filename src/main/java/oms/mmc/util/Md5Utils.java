/*
 * Hashes text with MD5 and writes each digest byte as two hex digits.
 */
package oms.mmc.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 of UTF-8 text as 32 lower-case hex digits.
 */
public class Md5Utils {

    public static String md5(String text) {
        try {
            // A null text throws NullPointerException here, which the catch below wraps like any
            // other failure.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a negative byte such as -1 into 255, so it prints as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
