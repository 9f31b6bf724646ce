package com.talvavan.lingjidashi.base.lib.utils;

import android.text.TextUtils;

/**
 * 输入框提示文字
 */
public class TipFormatter {

    /** The tip itself, or the fallback when the tip is empty. */
    public static String format(String tip, String fallback) {
        return TextUtils.isEmpty(tip) ? fallback : tip;
    }
}
