package com.talvavan.lingjidashi.base.lib.utils;

import android.text.SpannableStringBuilder;

/**
 * Builds a text from parts (a CharSequence that TextViews show).
 */
public class TextBuilder extends SpannableStringBuilder {

    @Override
    public TextBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    /** Appends text carrying span (e.g. a colour) over its whole length. */
    public TextBuilder appendWithSpan(CharSequence text, Object span) {
        int start = length();
        super.append(text);
        setSpan(span, start, length(), SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
