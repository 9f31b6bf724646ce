/*
 * Builds date labels from string resources. The solar label comes from one format string filled
 * with year, month and day. The lunar label joins the year, the year suffix and names taken from
 * the month and day arrays.
 */
package oms.mmc.lunar;

import android.content.Context;

import oms.mmc.R;

/**
 * Dates as shown in the date pickers: "1990年3月1日" and "1990年闰四月初一".
 */
public class DateTextUtil {

    public static String getSolarDateText(Context context, int year, int month, int day) {
        return context.getString(R.string.oms_mmc_solar_date, year, month, day);
    }

    /**
     * month is 1..12; isLeap puts "闰" before it.
     */
    public static String getLunarDateText(Context context, int year, int month, int day, boolean isLeap) {
        // The month is 1-based, so month 1 takes the array's first name; the day index below works
        // the same way.
        String monthName = context.getResources().getStringArray(R.array.oms_mmc_lunar_months)[month - 1];
        if (isLeap) {
            monthName = context.getString(R.string.oms_mmc_leap) + monthName;
        }
        String dayName = context.getResources().getStringArray(R.array.oms_mmc_lunar_days)[day - 1];
        // The year goes in as plain digits, not through a resource.
        return year + context.getString(R.string.oms_mmc_year) + monthName + dayName;
    }
}
