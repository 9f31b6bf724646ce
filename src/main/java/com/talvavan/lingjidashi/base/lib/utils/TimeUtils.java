package com.talvavan.lingjidashi.base.lib.utils;

import java.util.Locale;

/**
 * Durations as text.
 */
public class TimeUtils {

    /** A number of hours: whole days as "N天", the rest as "N小时" (30 gives "1天6小时"). */
    public static String formatHour(int hours) {
        int days = hours / 24;
        int rest = hours % 24;
        if (days == 0) {
            return rest + "小时";
        }
        return rest == 0 ? days + "天" : days + "天" + rest + "小时";
    }

    /** A duration in seconds as "mm:ss", or "H:mm:ss" from an hour on (75 gives "01:15"). */
    public static String formatDuration(long seconds) {
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        String time = String.format(Locale.ROOT, "%02d:%02d", minutes, secs);
        return hours > 0 ? hours + ":" + time : time;
    }

    /** Whether the two times (ms) fall on the same calendar day here. */
    public static boolean isSameDay(long first, long second) {
        java.util.Calendar a = java.util.Calendar.getInstance();
        a.setTimeInMillis(first);
        java.util.Calendar b = java.util.Calendar.getInstance();
        b.setTimeInMillis(second);
        return a.get(java.util.Calendar.YEAR) == b.get(java.util.Calendar.YEAR)
                && a.get(java.util.Calendar.DAY_OF_YEAR) == b.get(java.util.Calendar.DAY_OF_YEAR);
    }

    /** Seconds left as HH:mm:ss; 0 or below gives 00:00:00. */
    public static String formatCountdown(long seconds) {
        long s = Math.max(0, seconds);
        return String.format(java.util.Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /** Appends the service time left (seconds) as HH:mm:ss to the tips. */
    public static CharSequence formatServiceTime(SpanBuilder tips, long seconds) {
        return tips.append(formatCountdown(seconds));
    }

    /** Seconds as whole minutes, rounded down. */
    public static String formatMinutes(long seconds) {
        return String.valueOf(seconds / 60);
    }
}
