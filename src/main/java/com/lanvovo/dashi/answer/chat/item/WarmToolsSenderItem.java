/*
 * Shows a warm tool message sent by the current user: it keeps the receiver item's binding and
 * view holder, but inflates the sender layout and, after the shared bind, loads the avatar wear
 * image.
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
 * 暖心工具-发送
 */
public class WarmToolsSenderItem extends WarmToolsReceiverItem {
    public WarmToolsSenderItem(Activity activity, Callback callback) {
        super(activity, callback);
    }

    @NonNull
    @Override
    protected ReceiverViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ReceiverViewHolder(inflater.inflate(R.layout.answer_chat_warm_tools_msg_sender_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ReceiverViewHolder holder, @NonNull MsgListModel.MsgItem item) {
        super.onBindViewHolder(holder, item);
        // Needs an avatar_wear ImageView in the sender layout; the receiver layout is never asked
        // for one.
        loadAvatarWear(activity, (ImageView) holder.findView(R.id.avatar_wear));
    }
}
