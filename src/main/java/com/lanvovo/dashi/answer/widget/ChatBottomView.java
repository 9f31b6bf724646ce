package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

/** The chat page's bottom input bar. */
public class ChatBottomView extends LinearLayout {

    private final EditText input;
    private long freeTime;

    public ChatBottomView(Context context) {
        super(context);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setInputHint(String hint) {
        input.setHint(hint);
    }

    /** The free chat time left (seconds) with its minutes and seconds parts. */
    public void updateFreeTime(int minutes, int seconds, long total) {
        this.freeTime = total;
    }
}
