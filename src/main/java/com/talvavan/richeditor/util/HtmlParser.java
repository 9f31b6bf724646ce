/*
 * One pass copies the string, replacing each backslash-u followed by four hex digits with that
 * character and copying everything else, other escapes included, unchanged.
 */
package com.talvavan.richeditor.util;

/**
 * Decodes the \\uXXXX escapes that evaluateJavascript puts in the strings it returns.
 */
public class HtmlParser {

    public static String parse(String value) {
        StringBuilder sb = new StringBuilder(value.length());
        int i = 0;
        while (i < value.length()) {
            char c = value.charAt(i);
            if (c == '\\' && value.charAt(i + 1) == 'u' && isHex(value, i + 2)) {
                sb.append((char) Integer.parseInt(value.substring(i + 2, i + 6), 16));
                i += 6;
            } else {
                sb.append(c);
                i++;
            }
        }
        return sb.toString();
    }

    private static boolean isHex(String value, int start) {
        // Fewer than four characters left means no escape, so the backslash is copied as is.
        if (start + 4 > value.length()) {
            return false;
        }
        for (int i = start; i < start + 4; i++) {
            if (Character.digit(value.charAt(i), 16) < 0) {
                return false;
            }
        }
        return true;
    }
}
