package com.talvavan.lingjidashi.base.lib.utils.lunarpicker;

/**
 * Lunar date picker; {@link Result} is the date a load gives back.
 */
public class LunarPicker {

    /**
     * A picked lunar date.
     */
    public static class Result {
    }
}
