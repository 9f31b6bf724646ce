package oms.mmc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

import oms.mmc.lunar.DateTextUtil;
import oms.mmc.numerology.LunarUtil;

/**
 * Year, month, day and hour wheels for a solar (type 0) or lunar (type 1) date. In a lunar year
 * with a leap month, the month wheel lists it right after its base month (leap month 4 makes entry
 * 5 the leap 4th month and entry 6 the 5th). Each turn of a wheel tells the listener the type, the
 * wheel values (month 1-based) and the date as text.
 */
public class LunarDateTimeView extends LinearLayout {

    public static final int TYPE_SOLAR = 0;
    public static final int TYPE_LUNAR = 1;

    /**
     * Told each time a wheel turns.
     */
    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(LunarDateTimeView view, int type, int year, int monthOfYear, int dayOfMonth, int hour, String date);
    }

    /**
     * Told when a picker holding this view confirms the date.
     */
    public interface OnDateTimeSetListener {
        void onDateTimeSet(LunarDateTimeView view, int type, int year, int monthOfYear, int dayOfMonth, int hour, String date);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private final NumberPicker hourPicker;
    private int type = TYPE_SOLAR;
    private OnDateTimeChangedListener changedListener;

    public LunarDateTimeView(Context context) {
        this(context, null);
    }

    public LunarDateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addWheel(1901, 2099);
        monthPicker = addWheel(1, 12);
        dayPicker = addWheel(1, 31);
        hourPicker = addWheel(0, 23);
        Calendar now = Calendar.getInstance();
        yearPicker.setValue(now.get(Calendar.YEAR));
        monthPicker.setValue(now.get(Calendar.MONTH) + 1);
        updateRanges();
        dayPicker.setValue(now.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * One wheel of the view; setCyclic says whether it wraps around at its range ends.
     */
    public static class Wheel extends NumberPicker {
        public Wheel(Context context) {
            super(context);
        }

        public void setCyclic(boolean cyclic) {
            setWrapSelectorWheel(cyclic);
        }
    }

    /** The year wheel. */
    public Wheel getYearWheelView() {
        return (Wheel) yearPicker;
    }

    private NumberPicker addWheel(int min, int max) {
        NumberPicker picker = new Wheel(getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setOnValueChangedListener((p, oldValue, newValue) -> {
            updateRanges();
            notifyChanged();
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Fits the month and day wheels to the chosen year and month.
     */
    private void updateRanges() {
        int year = yearPicker.getValue();
        int leapMonth = type == TYPE_LUNAR ? LunarUtil.getLeapMonth(year) : 0;
        monthPicker.setMaxValue(leapMonth > 0 ? 13 : 12);
        int days;
        if (type == TYPE_LUNAR) {
            int month = monthPicker.getValue();
            int lunarMonth = month;
            if (leapMonth > 0 && month > leapMonth) {
                lunarMonth = month == leapMonth + 1 ? leapMonth + 12 : month - 1;
            }
            // Day 30 of a 29-day month rolls over to the next month's first day.
            Calendar end = LunarUtil.lunarToSolar(year, lunarMonth, 30);
            days = LunarUtil.solarToLunar(end).getLunarDay() == 30 ? 30 : 29;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, monthPicker.getValue() - 1, 1);
            days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        }
        dayPicker.setMaxValue(days);
    }

    private void notifyChanged() {
        if (changedListener != null) {
            changedListener.onDateTimeChanged(this, type, getYear(), getMonthOfYear(), getDayOfMonth(), getHourOfDay(), getDateText());
        }
    }

    /**
     * The date as "1990年3月1日" (solar) or "1990年闰四月初一" (lunar).
     */
    public String getDateText() {
        if (type == TYPE_SOLAR) {
            return DateTextUtil.getSolarDateText(getContext(), getYear(), getMonthOfYear(), getDayOfMonth());
        }
        int leapMonth = LunarUtil.getLeapMonth(getYear());
        int month = getMonthOfYear();
        boolean leap = leapMonth > 0 && month == leapMonth + 1;
        if (leapMonth > 0 && month > leapMonth) {
            month--;
        }
        return DateTextUtil.getLunarDateText(getContext(), getYear(), month, getDayOfMonth(), leap);
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        changedListener = listener;
    }

    public void setType(int type) {
        this.type = type;
        updateRanges();
    }

    public int getType() {
        return type;
    }

    public int getYear() {
        return yearPicker.getValue();
    }

    public int getMonthOfYear() {
        return monthPicker.getValue();
    }

    public int getDayOfMonth() {
        return dayPicker.getValue();
    }

    public int getHourOfDay() {
        return hourPicker.getValue();
    }
}
