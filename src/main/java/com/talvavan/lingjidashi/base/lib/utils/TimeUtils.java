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
}
