package com.lanvovo.dashi.service.login;

import com.lanvovo.dashi.service.base.CalendarTypeEnum;

import java.io.Serializable;

/**
 * A birthday to save: the time in seconds, the calendar it was picked in, and the text shown.
 */
public class BirthdayInfo implements Serializable {
    private final long timestamp;
    private final CalendarTypeEnum calendarType;
    private String displayText;

    public BirthdayInfo(long timestamp, CalendarTypeEnum calendarType) {
        this.timestamp = timestamp;
        this.calendarType = calendarType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CalendarTypeEnum getCalendarType() {
        return calendarType;
    }

    public String getDisplayText() {
        return displayText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }
}
