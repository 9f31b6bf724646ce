/*
 * Callback through which a date dialog hands back the picked date, time and display text.
 */
package com.lanvovo.dashi.live.datapicker;

/**
 * 日期时间选择结果：type 1 为公历、2 为农历；数字均为公历，text 为所选历法的文字
 */
public interface OnServerSelectListener {
    void onDateSelected(DatePickerView picker, int type, int year, int month, int day, int hour, int minute,
                        String text);
}
