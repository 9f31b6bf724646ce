/*
 * Every append returns this, so calls chain. appendWithSpans records the length before appending
 * and covers only the new characters with each span.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * SpannableStringBuilder whose appends chain and can carry spans over the appended text.
 */
public class SpanBuilder extends SpannableStringBuilder {

    @Override
    public SpanBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    public SpanBuilder appendSpan(CharSequence text, Object span) {
        return appendWithSpans(text, span);
    }

    public SpanBuilder appendWithSpans(CharSequence text, Object... spans) {
        int start = length();
        super.append(text);
        for (Object span : spans) {
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended later outside the span; with no spans
            // given, the text is appended plain.
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
