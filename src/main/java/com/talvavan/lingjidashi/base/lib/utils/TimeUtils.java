package com.talvavan.lingjidashi.base.lib.utils;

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
}
