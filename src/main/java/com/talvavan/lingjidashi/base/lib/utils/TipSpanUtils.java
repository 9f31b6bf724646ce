package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

/**
 * Tip texts with a coloured part.
 */
public class TipSpanUtils {

    /**
     * Shows the message followed by the info text, the info text in the given colour.
     */
    public static void showTip(Context context, TextView textView, String message, String info, @ColorRes int infoColor) {
        SpannableStringBuilder text = new SpannableStringBuilder(message);
        int start = text.length();
        text.append(info);
        text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, infoColor)), start, text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
    }
}
