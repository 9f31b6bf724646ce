package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Extra text after a TextView's own text.
 */
public class TextViewExtraUtils {

    /**
     * Appends the extra text, if any, after what the view shows.
     */
    public static void showExtra(Context context, TextView textView, String extra) {
        if (!TextUtils.isEmpty(extra)) {
            textView.append(extra);
        }
    }
}
