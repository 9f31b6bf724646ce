package com.lanvovo.dashi.answer.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvovo.dashi.answer.R;

/** The chat page's bottom input bar. */
public class ChatBottomView extends LinearLayout {

    private final EditText input;
    private final TextView sendButton;
    private long freeTime;
    private OnSendListener onSendListener;

    public ChatBottomView(Context context) {
        super(context);
        input = new EditText(context);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        sendButton = new TextView(context);
        sendButton.setId(R.id.answer_chat_send);
        sendButton.setText(R.string.association_chat_room_send);
        // A blank input sends nothing; a sent text clears the input.
        sendButton.setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            if (TextUtils.isEmpty(text) || onSendListener == null) {
                return;
            }
            input.setText("");
            onSendListener.onSend(text);
        });
        addView(sendButton);
    }

    public EditText getInput() {
        return input;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    /** A text typed in the input bar is to be sent. */
    public interface OnSendListener {
        void onSend(String text);
    }

    public void setInputHint(String hint) {
        input.setHint(hint);
    }

    /** The free chat time left (seconds) with its minutes and seconds parts. */
    public void updateFreeTime(int minutes, int seconds, long total) {
        this.freeTime = total;
    }
}
