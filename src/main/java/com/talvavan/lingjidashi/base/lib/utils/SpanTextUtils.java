/*
 * Shows a string in a TextView with one substring coloured from a colour resource, looked up
 * through the context.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * 文字里的一段换色显示
 */
public class SpanTextUtils {

    /** 显示 text，其中最后一次出现的 part 用 colorRes 的颜色 */
    public static void setText(Context context, TextView textView, String text, String part, int colorRes) {
        SpannableString span = new SpannableString(text);
        // lastIndexOf picks the final match. In "a-b-a" with part "a", the colour covers index 4
        // to 5 only. With no match, -1 skips the span and the text shows uncoloured.
        int start = text.lastIndexOf(part);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start,
                    start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }
}
