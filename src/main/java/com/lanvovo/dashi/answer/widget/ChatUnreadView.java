/*
 * Sets a text badge's visibility and text from a count: setUnread(120) shows "99+" and
 * setUnread(0) hides it.
 */
package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Unread message badge of the chat header: hidden at 0, "99+" above 99.
 */
public class ChatUnreadView extends AppCompatTextView {

    public ChatUnreadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnread(int count) {
        // A negative count hides the badge too.
        setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
