/*
 * Verifies the lunar calendar conversion and the start-of-luck calculator against known almanac
 * dates. Each test runs in Asia/Shanghai because birth times and term times are compared as China
 * wall-clock time, and the previous default zone is saved and restored so that other tests are
 * unaffected. born() turns a Gregorian date into a Lunar, and QiyunCalculator reads it with a
 * gender flag to count forward or backward to a solar term, turning that gap into year, month and
 * day offsets.
 */
package oms.mmc.numerology;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QiyunCalculatorTest {

    private TimeZone saved;

    @Before
    public void chinaTime() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    /**
     * Callers give 1-based months, but GregorianCalendar months are 0-based, hence month - 1.
     */
    private static Lunar born(int year, int month, int day, int hour, int minute) {
        return LunarUtil.solarToLunar(new GregorianCalendar(year, month - 1, day, hour, minute));
    }

    @Test
    public void forwardCycleCountsToTheNextTerm() {
        // 2024-05-15 08:40, lunar 四月初八 of a 甲辰 year; gender 1 runs forward to 芒种 (06-05 12:10):
        // 21 days 3 hours = 7 years, 0 months, 15 days.
        Lunar lunar = born(2024, 5, 15, 8, 40);
        assertEquals(2024, lunar.getLunarYear());
        assertEquals(4, lunar.getLunarMonth());
        assertEquals(8, lunar.getLunarDay());
        assertEquals(40, lunar.getCyclicalYear()); // 甲辰
        assertEquals(5, lunar.getCyclicalMonth()); // 己巳
        QiyunCalculator calculator = new QiyunCalculator(lunar, 1);
        // The expected numbers follow three days to a year and one hour to five days: 21 days
        // gives 7 years, and 3 hours gives 15 days.
        assertEquals(7, calculator.getYearOffset());
        assertEquals(0, calculator.getMonthOffset());
        assertEquals(15, calculator.getDayOffset());
        assertEquals(8, calculator.getTermIndexLow());
        assertEquals(10, calculator.getTermIndexHigh());
        // Pillars after 己巳: 庚午, 辛未, ...
        assertArrayEquals(new int[]{6, 7, 8}, calculator.getYears(3));
        // Without a count, getYears gives calendar years: the first is 2024 + 7 = 2031, and index
        // 7 is 2101, seventy years later, so the entries step by ten.
        assertEquals(2031, calculator.getYears()[0]);
        assertEquals(2101, calculator.getYears()[7]);
    }

    @Test
    public void backwardCycleCountsFromThePreviousTerm() {
        // Gender 0 in a yang year runs backward to 立夏 (05-05 08:10): 10 days 0 hours = 3 years 4 months.
        QiyunCalculator calculator = new QiyunCalculator(born(2024, 5, 15, 8, 40), 0);
        // At three days to a year and one day to four months, 10 days gives 3 years with 1 day
        // left over, which is 4 months, leaving 0 days.
        assertEquals(3, calculator.getYearOffset());
        assertEquals(4, calculator.getMonthOffset());
        assertEquals(0, calculator.getDayOffset());
        // Pillars before 己巳: 戊辰, 丁卯
        assertArrayEquals(new int[]{4, 3}, calculator.getYears(2));
    }

    @Test
    public void leapMonthsAndTermsFollowTheAlmanac() {
        assertEquals(4, LunarUtil.getLeapMonth(2020));
        assertEquals(2, LunarUtil.getLeapMonth(2023));
        assertEquals(0, LunarUtil.getLeapMonth(2024));
        // 闰二月初一 2023 is 2023-03-22.
        Calendar solar = LunarUtil.lunarToSolar(2023, 14, 1);
        assertEquals(2023, solar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, solar.get(Calendar.MONTH));
        assertEquals(22, solar.get(Calendar.DAY_OF_MONTH));
        // 立春 2024 fell at 16:27 China time on 02-04.
        long term = Lunar.getSolarTermTimeInMillis(2024, 2);
        long expected = new GregorianCalendar(2024, Calendar.FEBRUARY, 4, 16, 27).getTimeInMillis();
        // The computed term time may differ from the almanac by up to five minutes, 5 * 60 * 1000
        // ms.
        assertEquals(expected, term, 5 * 60 * 1000);
    }
}
