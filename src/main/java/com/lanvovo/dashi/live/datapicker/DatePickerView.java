/*
 * Lays out five NumberPicker wheels side by side for year, month, day, hour and minute. It keeps
 * the month and day ranges valid for the chosen year and calendar: changing the year, the month or
 * the calendar type runs updateMonthAndDays, which sets the month count (13 when a lunar year has
 * a leap month) and the day count from GregorianCalendar or LunarUtil. setDateTime must set each
 * value only after its range is ready.
 */
package com.lanvovo.dashi.live.datapicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import oms.mmc.numerology.LunarUtil;

/**
 * 年、月、日、时、分五个滚轮。公历（type 1）每年 12 个月；农历（type 2）有闰月的年份多一个月，
 * 闰月排在它所闰的月份之后。
 */
public class DatePickerView extends LinearLayout {
    private final WheelView yearView;
    private final WheelView monthView;
    private final WheelView dayView;
    private final WheelView hourView;
    private final WheelView minuteView;
    /**
     * 1 means Gregorian; any other value takes the lunar path in updateMonthAndDays.
     */
    private int dateType = 1;
    private long dateOpts;

    public DatePickerView(Context context) {
        this(context, null);
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The year range 1901 to 2099 also bounds the years passed to LunarUtil.
        yearView = addWheel(1901, 2099);
        monthView = addWheel(1, 12);
        dayView = addWheel(1, 31);
        hourView = addWheel(0, 23);
        minuteView = addWheel(0, 59);
        // Only year and month changes can alter the month and day counts; the other wheels have no
        // listener.
        yearView.setOnValueChangedListener((picker, oldVal, newVal) -> updateMonthAndDays());
        monthView.setOnValueChangedListener((picker, oldVal, newVal) -> updateMonthAndDays());
    }

    private WheelView addWheel(int min, int max) {
        WheelView wheel = new WheelView(getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        // Zero width with weight 1 gives the five wheels equal widths, in the order they are
        // added.
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void updateMonthAndDays() {
        int year = getYear();
        // Gregorian mode never has a leap month, so the month wheel stays at 12.
        int leapMonth = dateType == 1 ? 0 : LunarUtil.getLeapMonth(year);
        // The month maximum is set before the month is read, so a 13 left over from a leap year is
        // clamped to 12 by NumberPicker first.
        monthView.setMaxValue(leapMonth > 0 ? 13 : 12);
        int days;
        if (dateType == 1) {
            // GregorianCalendar months start at 0. For month 2 this gives 29 days in 2024 and 28
            // in 2023.
            days = new java.util.GregorianCalendar(year, getMonthOfYear() - 1, 1)
                    .getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        } else {
            int month = getMonthOfYear();
            // With leap month 4, wheel value 4 stays 4, 5 becomes 16 (the leap fourth month), 6
            // becomes 5 and 13 becomes 12.
            if (leapMonth > 0 && month > leapMonth) {
                // A leap month follows the month it repeats and goes to LunarUtil as that month + 12.
                month = month == leapMonth + 1 ? leapMonth + 12 : month - 1;
            }
            days = LunarUtil.getMonthDays(year, month);
        }
        // NumberPicker clamps the day too: moving from day 31 to February 2023 leaves day 28.
        dayView.setMaxValue(days);
    }

    /** Which wheels show, one bit each; every wheel is shown. */
    public void setDateOpts(long dateOpts) {
        this.dateOpts = dateOpts;
    }

    /**
     * The recompute after setting the year lets month 13 be accepted in a lunar leap year. The
     * recompute after setting the month gives the day wheel that month's length, so day 31 is not
     * cut to the previous month's count.
     */
    public void setDateTime(int year, int month, int day, int hour, int minute) {
        yearView.setValue(year);
        updateMonthAndDays();
        monthView.setValue(month);
        updateMonthAndDays();
        dayView.setValue(day);
        hourView.setValue(hour);
        minuteView.setValue(minute);
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
        // Only the ranges are recomputed; the values shown are not converted between calendars.
        updateMonthAndDays();
    }

    public WheelView getYearWheelView() {
        return yearView;
    }

    public WheelView getMonthWheelView() {
        return monthView;
    }

    public WheelView getDayWheelView() {
        return dayView;
    }

    public WheelView getHourView() {
        return hourView;
    }

    public WheelView getMinuteView() {
        return minuteView;
    }

    public int getYear() {
        return yearView.getValue();
    }

    public int getMonthOfYear() {
        return monthView.getValue();
    }

    public int getDayOfMonth() {
        return dayView.getValue();
    }

    public int getHourOfDay() {
        return hourView.getValue();
    }

    public int getMinute() {
        return minuteView.getValue();
    }

    /** One wheel; cyclic wheels wrap from the last value to the first. */
    public static class WheelView extends NumberPicker {
        public WheelView(Context context) {
            super(context);
        }

        public void setCyclic(boolean cyclic) {
            setWrapSelectorWheel(cyclic);
        }
    }
}
