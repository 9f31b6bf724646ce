package oms.mmc.numerology;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Converts between solar and lunar dates (the Chinese calendar of the platform's ICU). Lunar years
 * are numbered like the solar year they mostly fall in; a leap month m is passed as m + 12.
 */
public class LunarUtil {

    /**
     * ICU counts Chinese years from 2637 BCE.
     */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    /**
     * The leap month of lunar year (1..12), or 0 when it has none.
     */
    public static int getLeapMonth(int lunarYear) {
        ChineseCalendar calendar = new ChineseCalendar();
        for (int month = 1; month <= 12; month++) {
            calendar.clear();
            calendar.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET);
            calendar.set(ChineseCalendar.MONTH, month - 1);
            calendar.set(ChineseCalendar.IS_LEAP_MONTH, 1);
            calendar.set(ChineseCalendar.DAY_OF_MONTH, 1);
            calendar.getTimeInMillis();
            if (calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 && calendar.get(ChineseCalendar.MONTH) == month - 1) {
                return month;
            }
        }
        return 0;
    }

    /**
     * The solar date (at midnight, default time zone) of a lunar date.
     */
    public static Calendar lunarToSolar(int lunarYear, int lunarMonth, int lunarDay) {
        boolean leap = lunarMonth > 12;
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.clear();
        calendar.set(ChineseCalendar.EXTENDED_YEAR, lunarYear + EXTENDED_YEAR_OFFSET);
        calendar.set(ChineseCalendar.MONTH, (leap ? lunarMonth - 12 : lunarMonth) - 1);
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, leap ? 1 : 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, lunarDay);
        Calendar solar = new GregorianCalendar();
        solar.setTimeInMillis(calendar.getTimeInMillis());
        return solar;
    }

    /**
     * The number of days (29 or 30) of a lunar month.
     */
    public static int getMonthDays(int lunarYear, int lunarMonth) {
        ChineseCalendar calendar = new ChineseCalendar();
        calendar.setTimeInMillis(lunarToSolar(lunarYear, lunarMonth, 1).getTimeInMillis());
        return calendar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH);
    }

    /**
     * The lunar date and pillars of a solar date and time.
     */
    public static Lunar solarToLunar(Calendar solar) {
        ChineseCalendar calendar = new ChineseCalendar(solar.getTime());
        int year = calendar.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
        int month = calendar.get(ChineseCalendar.MONTH) + 1;
        if (calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1) {
            month += 12;
        }
        return new Lunar(solar, year, month, calendar.get(ChineseCalendar.DAY_OF_MONTH));
    }
}
