/*
 * Holds a birth date string together with the calendar type it is written in, as a mutable pair
 * whose fields can each be replaced through their setters.
 */
package com.lanvovo.dashi.service.login;

import com.lanvovo.dashi.service.base.CalendarTypeEnum;

/**
 * <p>Description  : 出生日期参数.</p>
 */
public class BirthInfo {

    /**
     * The date is kept as given, and nothing here checks its format against the calendar type.
     */
    private String date;
    private CalendarTypeEnum calendarType;

    public BirthInfo(String date, CalendarTypeEnum type) {
        this.date = date;
        this.calendarType = type;
    }

    public CalendarTypeEnum getCalendarType() {
        return calendarType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setCalendarType(CalendarTypeEnum calendarType) {
        this.calendarType = calendarType;
    }
}
