/*
 * Dialog that inflates the edit bar layout, docks it full-width at the bottom of the screen and
 * wires the send button. Dialog's own show() fulfils RoomBottomEditInputBar, and all sending
 * behavior lives in the constructor's click handler.
 */
package com.lanvovo.dashi.live.room.widget.bottombar;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lanvovo.dashi.live.R;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * 直播间的编辑栏：贴在屏幕底部的输入框和发送按钮。空的（或只有空白的）文字不发，提示后留在编辑栏；
 * 发出的文字交给 {@link OnSendListener}，编辑栏随之清空并收起。
 */
public class RoomEditInputDialog extends Dialog implements RoomBottomEditInputBar {

    private final EditText inputView;

    public RoomEditInputDialog(Context context, OnSendListener listener) {
        super(context);
        setContentView(R.layout.live_room_edit_input_bar);
        // The window can be null, so gravity and size are set only when it exists.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        inputView = findViewById(R.id.live_room_edit_input);
        findViewById(R.id.live_room_edit_send).setOnClickListener(v -> {
            String text = inputView.getText().toString();
            // The check uses the trimmed text but the untrimmed text is sent: "  hi " goes out
            // with its spaces, while "   " only shows the toast and keeps the bar open.
            if (TextUtils.isEmpty(text.trim())) {
                ToastUtils.showToast(getContext(), R.string.live_room_edit_input_empty);
                return;
            }
            listener.onSend(text);
            // The field is cleared before dismissing, so the next show() starts empty.
            inputView.setText("");
            dismiss();
        });
    }

    /** 编辑栏发出的文字 */
    public interface OnSendListener {
        void onSend(String text);
    }
}
