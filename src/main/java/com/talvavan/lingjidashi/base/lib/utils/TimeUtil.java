package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Time texts (see DateUtils.format), under the name some modules call.
 */
public class TimeUtil extends DateUtils {

    /** A countdown of seconds as "HH:mm:ss" (hours may pass 24); below 0 gives "00:00:00". */
    public static String formatCountdown(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** Seconds as days, hours and minutes ("1天2小时3分钟"), leaving out leading zero parts. */
    public static String formatDuration(long seconds) {
        long s = Math.max(0, seconds);
        long days = s / 86400;
        long hours = s / 3600 % 24;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            text.append(hours).append("小时");
        }
        return text.append(s / 60 % 60).append("分钟").toString();
    }
}
