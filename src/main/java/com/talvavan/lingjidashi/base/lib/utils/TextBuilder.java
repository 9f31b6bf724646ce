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
}
