/*
 * Encodes text for a URL with URLEncoder in UTF-8; null gives "", and a failed encode returns the
 * text unchanged.
 */
package oms.mmc.codec;

import java.net.URLEncoder;

/**
 * URL-encodes text as UTF-8; null becomes "".
 */
public class UrlCodec {

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
