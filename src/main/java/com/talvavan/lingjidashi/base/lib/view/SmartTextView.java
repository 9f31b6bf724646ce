/*
 * A TextView whose maximum width can be capped in pixels at runtime.
 */
package com.talvavan.lingjidashi.base.lib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 聊天内容文本：可限制内容的最大宽度
 */
public class SmartTextView extends AppCompatTextView {

    public SmartTextView(Context context) {
        super(context);
    }

    public SmartTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 内容最大宽度（px），不大于 0 时不限制 */
    public void setMaxContentWidth(int maxWidth) {
        // A non-positive width returns without touching the view, so any earlier cap stays in
        // effect.
        if (maxWidth > 0) {
            setMaxWidth(maxWidth);
        }
    }
}
