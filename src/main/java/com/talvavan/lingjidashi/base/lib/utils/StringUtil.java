package com.talvavan.lingjidashi.base.lib.utils;

import android.text.TextUtils;

/**
 * String helpers.
 */
public class StringUtil {

    /** The text, or the default when it is null or empty. */
    public static String getOrDefault(String text, String defaultText) {
        return TextUtils.isEmpty(text) ? defaultText : text;
    }
}
