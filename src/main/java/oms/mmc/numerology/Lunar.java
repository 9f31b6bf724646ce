package oms.mmc.numerology;

import android.content.Context;

import java.util.Calendar;

import oms.mmc.R;

/**
 * One moment in both calendars: its solar date and time (month 0-based), its lunar date (a leap
 * month is month + 12) and its year and month pillars as indexes into the sixty-pillar cycle
 * (0 = 甲子), both counted by the solar terms (the year turns at 立春).
 */
public class Lunar {

    private int solarYear;
    private int solarMonth;
    private int solarDay;
    private int solarHour;
    private int solarMinute;
    private int lunarYear;
    private int lunarMonth;
    private int lunarDay;
    private int cyclicalYear;
    private int cyclicalMonth;

    Lunar(Calendar solar, int lunarYear, int lunarMonth, int lunarDay) {
        solarYear = solar.get(Calendar.YEAR);
        solarMonth = solar.get(Calendar.MONTH);
        solarDay = solar.get(Calendar.DAY_OF_MONTH);
        solarHour = solar.get(Calendar.HOUR_OF_DAY);
        solarMinute = solar.get(Calendar.MINUTE);
        this.lunarYear = lunarYear;
        this.lunarMonth = lunarMonth;
        this.lunarDay = lunarDay;
        long millis = solar.getTimeInMillis();
        // The jie term (even index) of this solar month decides whether the month pillar has turned.
        int jieMonth = solarMonth;
        int jieYear = solarYear;
        if (millis < getSolarTermTimeInMillis(solarYear, solarMonth * 2)) {
            jieMonth--;
            if (jieMonth < 0) {
                jieMonth = 11;
                jieYear--;
            }
        }
        // 小寒 (month 0) opens the 丑 month and 立春 (month 1) the 寅 month, where the pillar year turns.
        int pillarYear = jieMonth >= 1 ? jieYear : jieYear - 1;
        cyclicalYear = ((pillarYear - 4) % 60 + 60) % 60;
        int branch = (jieMonth + 1) % 12;
        int fromYin = (branch + 10) % 12;
        int stem = (getTianGanIndex(cyclicalYear) * 2 + 2 + fromYin) % 10;
        cyclicalMonth = getSixtyYearCyclica(stem, branch);
    }

    public int getSolarYear() {
        return solarYear;
    }

    /**
     * 0-based, as Calendar.MONTH.
     */
    public int getSolarMonth() {
        return solarMonth;
    }

    public int getSolarDay() {
        return solarDay;
    }

    public int getSolarHour() {
        return solarHour;
    }

    public int getSolarMinute() {
        return solarMinute;
    }

    public int getLunarYear() {
        return lunarYear;
    }

    /**
     * 1..12, or 13..24 for a leap month (leap month m is m + 12).
     */
    public int getLunarMonth() {
        return lunarMonth;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    public int getCyclicalYear() {
        return cyclicalYear;
    }

    public int getCyclicalMonth() {
        return cyclicalMonth;
    }

    /**
     * The heavenly stem (0 = 甲) of a sixty-cycle index.
     */
    public static int getTianGanIndex(int cyclical) {
        return ((cyclical % 10) + 10) % 10;
    }

    /**
     * The sixty-cycle index with this stem and branch (either may be out of range; they are taken
     * modulo 10 and 12). Stem and branch must have the same parity.
     */
    public static int getSixtyYearCyclica(int tianGan, int diZhi) {
        int gan = ((tianGan % 10) + 10) % 10;
        int zhi = ((diZhi % 12) + 12) % 12;
        for (int i = gan; i < 60; i += 10) {
            if (i % 12 == zhi) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The moment of solar term index (0..23) in year: 0 is 小寒 (the sun at 285°), each next term
     * 15° further, 23 is 冬至. Even indexes are the jie terms that open the pillar months.
     */
    public static long getSolarTermTimeInMillis(int year, int index) {
        double target = (285 + 15 * index) % 360;
        double jd = julianDay(year, 1, 6.0) + index * 15.2184;
        for (int i = 0; i < 6; i++) {
            double diff = target - sunLongitude(jd);
            diff = ((diff % 360) + 540) % 360 - 180;
            jd += diff * 365.2422 / 360;
        }
        // Julian day 2440587.5 is 1970-01-01T00:00Z; the small gap between dynamical and universal time is ignored.
        return Math.round((jd - 2440587.5) * 86400000L);
    }

    private static double julianDay(int year, int month, double day) {
        if (month <= 2) {
            year--;
            month += 12;
        }
        int a = year / 100;
        int b = 2 - a + a / 4;
        return Math.floor(365.25 * (year + 4716)) + Math.floor(30.6001 * (month + 1)) + day + b - 1524.5;
    }

    /**
     * The sun's apparent longitude in degrees (low-precision solar theory, about 0.01°).
     */
    private static double sunLongitude(double jd) {
        double t = (jd - 2451545.0) / 36525;
        double l0 = 280.46646 + 36000.76983 * t + 0.0003032 * t * t;
        double m = Math.toRadians(357.52911 + 35999.05029 * t - 0.0001537 * t * t);
        double c = (1.914602 - 0.004817 * t - 0.000014 * t * t) * Math.sin(m)
                + (0.019993 - 0.000101 * t) * Math.sin(2 * m) + 0.000289 * Math.sin(3 * m);
        double omega = Math.toRadians(125.04 - 1934.136 * t);
        double lon = l0 + c - 0.00569 - 0.00478 * Math.sin(omega);
        return ((lon % 360) + 360) % 360;
    }

    /**
     * "正月" .. "腊月", with "闰" before a leap month.
     */
    public static String getLunarMonthString(Context context, Lunar lunar) {
        int month = lunar.getLunarMonth();
        String[] names = context.getResources().getStringArray(R.array.oms_mmc_lunar_months);
        if (month > 12) {
            return context.getString(R.string.oms_mmc_leap) + names[month - 13];
        }
        return names[month - 1];
    }

    /**
     * "初一" .. "三十".
     */
    public static String getLunarDayString(Context context, Lunar lunar) {
        return context.getResources().getStringArray(R.array.oms_mmc_lunar_days)[lunar.getLunarDay() - 1];
    }
}
