package com.talvavan.lingjidashi.base.lib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化。
 */
public class DateUtils {

    public static String format(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }

    public static String getCurrentDate(String pattern) {
        return format(pattern, System.currentTimeMillis());
    }

    /** Same as {@link #format}. */
    public static String formatDate(String pattern, long timeMillis) {
        return format(pattern, timeMillis);
    }
}
