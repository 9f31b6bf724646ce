/*
 * Tests LunarDateTimeDialog in solar and lunar mode. Each test opens the dialog on a new activity
 * and sets the DatePickerView directly. It then clicks confirm and reads the listener output,
 * collected as "type y-m-d h:min text". The default time zone is fixed to Asia/Shanghai for each
 * test and restored afterwards, so lunar-to-solar results do not depend on the machine's zone.
 */
package com.lanvovo.dashi.live.datapicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.lanvovo.dashi.live.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class LunarDateTimeDialogTest {

    /**
     * JUnit makes a new instance for each test, so each test starts with an empty result list.
     */
    private final List<String> results = new ArrayList<>();
    /**
     * Captured when the instance is built, before chinaTime changes it, so restoreTime can put the
     * original default back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void chinaTime() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreTime() {
        TimeZone.setDefault(zone);
    }

    private LunarDateTimeDialog open(int year) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LunarDateTimeDialog dialog = new LunarDateTimeDialog(activity, year);
        dialog.setResultListener((picker, type, y, m, d, h, min, text) ->
                results.add(type + " " + y + "-" + m + "-" + d + " " + h + ":" + min + " " + text));
        dialog.show();
        return dialog;
    }

    @Test
    public void solarDateComesBackAsPicked() {
        LunarDateTimeDialog dialog = open(2024);
        DatePickerView picker = dialog.findViewById(R.id.base_lunar_data_time);
        picker.setDateTime(2024, 2, 29, 21, 5);
        dialog.findViewById(R.id.lunar_date_confirm_btn).performClick();
        // Type 1 is the solar result: the picked date and time come back unchanged, with a Chinese
        // date label.
        assertEquals("[1 2024-2-29 21:5 2024年2月29日]", results.toString());
    }

    @Test
    public void lunarLeapMonthIsNamedAndConvertedKeepingTheTime() {
        LunarDateTimeDialog dialog = open(2023);
        // Keeps the dialog open after confirm, so both picks can be confirmed on the same dialog.
        dialog.setDismissEnabled(false);
        // Lunar mode reports type 2: y-m-d is the converted solar date, while hour and minute pass
        // through unchanged.
        dialog.findViewById(R.id.lunar_date_lunar_radiobtn).performClick();
        DatePickerView picker = dialog.findViewById(R.id.base_lunar_data_time);
        // 2023 has a leap second month, listed as the third entry.
        picker.setDateTime(2023, 3, 1, 8, 30);
        dialog.findViewById(R.id.lunar_date_confirm_btn).performClick();
        // Entry 4 is the ordinary third month, because the leap month takes entry 3.
        picker.setDateTime(2023, 4, 1, 8, 30);
        dialog.findViewById(R.id.lunar_date_confirm_btn).performClick();
        assertEquals("[2 2023-3-22 8:30 2023年闰二月初一, 2 2023-4-20 8:30 2023年三月初一]", results.toString());
    }

    @Test
    public void aShortLunarMonthHasNoDay30() {
        LunarDateTimeDialog dialog = open(2023);
        // The day wheel's range follows the lunar month picked, not the solar month.
        dialog.findViewById(R.id.lunar_date_lunar_radiobtn).performClick();
        DatePickerView picker = dialog.findViewById(R.id.base_lunar_data_time);
        // The first lunar month of 2023 runs from 2023-01-22 to 2023-02-19.
        picker.setDateTime(2023, 1, 1, 8, 30);
        assertEquals(29, picker.getDayWheelView().getMaxValue());
    }
}
