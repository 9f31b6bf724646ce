package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * 把文字中的一段标成指定颜色。
 */
public class TextHighlightUtils {

    /** Shows text in the view with the first occurrence of part in the colour colorRes. */
    public static void highlight(Context context, TextView view, String text, String part, int colorRes) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(part);
        if (start >= 0) {
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorRes)), start,
                    start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(spannable);
    }
}
