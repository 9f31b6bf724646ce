package com.talvavan.lingjidashi.base.lib.utils;

import android.text.TextUtils;

import java.util.List;

/**
 * String helpers.
 */
public class StringUtils {

    /** The values joined with commas, e.g. ["1","5"] gives "1,5". */
    public static String join(List<String> values) {
        return TextUtils.join(",", values);
    }
}
