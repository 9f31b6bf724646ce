package com.talvavan.lingjidashi.base.lib.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Builds a styled text piece by piece; a piece may carry a span (a colour, a size) over its own characters.
 */
public class SpannableBuilder extends SpannableStringBuilder {

    public SpannableBuilder append(CharSequence text, Object span) {
        int start = length();
        append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
