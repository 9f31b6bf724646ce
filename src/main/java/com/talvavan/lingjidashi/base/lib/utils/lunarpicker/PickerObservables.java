/*
 * Static factory that wraps a LunarDateTimePicker in a LunarDateTimeObservable.
 */
package com.talvavan.lingjidashi.base.lib.utils.lunarpicker;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

public class PickerObservables {

    /**
     * Throwing here blocks instantiation, even through reflection.
     */
    private PickerObservables() {
        throw new AssertionError("No instances.");
    }


    @NonNull
    @CheckResult
    public static LunarDateTimeObservable create(
            LunarDateTimePicker picker) {
        return new LunarDateTimeObservable(picker);
    }

}
