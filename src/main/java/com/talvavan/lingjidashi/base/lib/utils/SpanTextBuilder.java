package com.talvavan.lingjidashi.base.lib.utils;

/**
 * A text built piece by piece, some pieces with spans (colour, size).
 */
public class SpanTextBuilder extends SpanBuilder {

    /** Appends text that carries all the given spans. */
    public SpanTextBuilder appendSpans(CharSequence text, Object... spans) {
        appendWithSpans(text, spans);
        return this;
    }
}
