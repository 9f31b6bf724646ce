/*
 * Shows a warm report message sent by the current user: it inflates the sender layout, lets
 * WarmReportBaseItem bind the shared report content, then loads the avatar wear image.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;

/**
 * 暖心报告-发送
 */
public class WarmReportSenderItem extends WarmReportBaseItem {
    public WarmReportSenderItem(Activity activity, Callback callback) {
        super(activity, callback);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.answer_chat_warm_report_msg_sender_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgListModel.MsgItem item) {
        super.onBindViewHolder(holder, item);
        // Runs after the base bind and only in this sender variant, so the sender layout has to
        // provide an ImageView with id avatar_wear.
        loadAvatarWear(activity, (ImageView) holder.findView(R.id.avatar_wear));
    }
}
