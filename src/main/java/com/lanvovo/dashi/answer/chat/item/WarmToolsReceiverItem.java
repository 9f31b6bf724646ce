/*
 * Shows a received warm tool message as a chat row: it inflates the receiver layout, fills in a
 * fixed title and a tip formatted with the tool's name, loads the message's avatar, and makes the
 * whole row report the tool's type to the callback when tapped. WarmToolsSenderItem reuses this
 * binding with its own layout.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.WarmToolsMsg;
import com.talvavan.lingjidashi.base.lib.ClickHelper;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 暖心工具-接收
 */
public class WarmToolsReceiverItem extends BaseChatItemAdapter<MsgListModel.MsgItem, WarmToolsReceiverItem.ReceiverViewHolder> {
    /**
     * Kept for avatar loading, and protected so the sender subclass can also load the avatar wear.
     */
    protected Activity activity;

    public WarmToolsReceiverItem(Activity activity, Callback callback) {
        super(callback);
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ReceiverViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ReceiverViewHolder(inflater.inflate(R.layout.answer_chat_warm_tools_msg_receiver_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ReceiverViewHolder holder, @NonNull MsgListModel.MsgItem item) {
        // Captured as final so the click listener reports the type of the tool bound here.
        final WarmToolsMsg warmTools = item.getWarmTools();
        holder.toolName.setText(holder.getString(R.string.base_warm_tool_common_title));
        holder.toolEffectTip.setText(holder.getFormattedString(R.string.base_warm_tool_effect, warmTools.getName()));
        loadAvatar(activity, holder.avatar, item);
        // Set on every bind so that a recycled row never reports the previous item's tool.
        holder.itemView.setOnClickListener(new ClickHelper.OnClickListener() {
            @Override
            public void onSafeClick(View view) {
                getCallback().onToolClick(warmTools.getType());
            }
        });
    }


    /**
     * Also used by the sender item, so both layouts need avatar, tool_name and tool_effect_tip
     * views.
     */
    static class ReceiverViewHolder extends RViewHolder {
        ImageView avatar;
        private TextView toolName;
        private TextView toolEffectTip;

        public ReceiverViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) findView(R.id.avatar);
            toolName = itemView.findViewById(R.id.tool_name);
            toolEffectTip = itemView.findViewById(R.id.tool_effect_tip);
        }
    }

}
