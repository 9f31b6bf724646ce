package com.lanvovo.dashi.service.base;

/**
 * The calendar a birth date is given in.
 */
public enum CalendarTypeEnum {
    SOLAR, LUNAR
}
