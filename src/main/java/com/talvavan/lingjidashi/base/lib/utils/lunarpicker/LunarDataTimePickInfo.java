package com.talvavan.lingjidashi.base.lib.utils.lunarpicker;

import oms.mmc.widget.LunarDateTimeView;

/**
 * Holds one snapshot of the picker's values, for one change event or for the value built at
 * subscription.
 */
public class LunarDataTimePickInfo {

    /**
     * @return int 年枚举
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private LunarDateTimeView picker;


    /**
     * @return int 年枚举
     */
    public int getYear() {
        return year;
    }


    public LunarDateTimeView getPicker() {
        return picker;
    }

    /**
     * 年
     *
     * @param year
     */
    public void setYear(int year) {
        this.year = year;
    }

    /**
     * 月
     *
     * @return
     */
    public int getMonthOfYear() {
        return monthOfYear;
    }

    public void setPicker(LunarDateTimeView picker) {
        this.picker = picker;
    }

    private int type;
    private int year;


    @Override
    public String toString() {
        return "LunarDataTimePickInfo{" +
                "picker=" + picker +
                ", type=" + type +
                ", year=" + year +
                ", monthOfYear=" + monthOfYear +
                ", dayOfMonth=" + dayOfMonth +
                ", hour=" + hour +
                ", date='" + date + '\'' +
                '}';
    }

    /**
     * 月
     *
     * @param monthOfYear
     */
    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    /**
     * 日
     *
     * @return
     */
    public int getDayOfMonth() {
        return dayOfMonth;
    }

    /**
     * 时辰
     *
     * @return
     */
    public int getHour() {
        return hour;
    }

    /**
     * hour is 0 when the snapshot comes from LunarDateTimeObservable.getInitialValue rather than from a change event.
     */
    private int monthOfYear, dayOfMonth, hour;

    /**
     * Values are stored as given, with no range check.
     */
    public LunarDataTimePickInfo(LunarDateTimeView picker, int type, int year, int monthOfYear, int dayOfMonth, int hour, String date) {
        this.picker = picker;
        this.type = type;
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMonth = dayOfMonth;
        this.hour = hour;
        this.date = date;
    }

    /**
     * 日
     *
     * @param dayOfMonth
     */
    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }


    /**
     * 时辰
     *
     * @param hour
     */
    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * 日期
     *
     * @return
     */
    public String getDate() {
        return date;
    }

    /**
     * 日期
     *
     * @param date
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * This is the empty string in snapshots built by LunarDateTimeObservable.getInitialValue.
     */
    private String date;


}
