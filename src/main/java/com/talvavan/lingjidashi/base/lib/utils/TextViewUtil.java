package com.talvavan.lingjidashi.base.lib.utils;

import android.widget.TextView;

/**
 * TextView helpers.
 */
public class TextViewUtil {

    /** Puts the drawable at the end (right) of the text. */
    public static void setDrawable(TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }
}
