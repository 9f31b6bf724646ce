package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import oms.mmc.lunar.DateTextUtil;
import oms.mmc.numerology.Lunar;
import oms.mmc.numerology.LunarUtil;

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

    /** A count for display: as it is under 10000, else in 万 with one decimal (12560 gives "1.3万"). */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return new java.math.BigDecimal(count / 10000.0).setScale(1, java.math.RoundingMode.HALF_UP).toPlainString() + "万";
    }

    /** The name the call timer uses for {@link #formatDuration(String, long)}. */
    public static String formatTime(String pattern, long durationMillis) {
        return formatDuration(pattern, durationMillis);
    }

    /** A length of time (ms) in the pattern, e.g. "mm:ss" gives 125000 as "02:05" whatever the time zone. */
    public static String formatDuration(String pattern, long durationMillis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new Date(durationMillis));
    }

    /**
     * 公历时间对应的农历日期文字，如"1990年闰五月初八"；withTime 时在后面加上 HH:mm。
     */
    public static String getLunarDate(Context context, Calendar solar, boolean withTime) {
        Lunar lunar = LunarUtil.solarToLunar(solar);
        int month = lunar.getLunarMonth();
        boolean leap = month > 12;
        String text = DateTextUtil.getLunarDateText(context, lunar.getLunarYear(),
                leap ? month - 12 : month, lunar.getLunarDay(), leap);
        return withTime ? text + " " + format("HH:mm", solar.getTimeInMillis()) : text;
    }
}
