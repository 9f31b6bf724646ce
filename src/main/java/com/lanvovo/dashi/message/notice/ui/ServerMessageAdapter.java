/*
 * Binds each service-message model into a list row: the unread dot, the creation time, the label
 * as body text, and the title inserted into a formatted type string. Each tap first requires a
 * logged-in user and shows the login dialog otherwise. A logged-in tap then always forwards the
 * row's current position and model to the listener, whether or not the message is read.
 */
package com.lanvovo.dashi.message.notice.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.common.dialog.login.LoginDialogHelper;
import com.lanvovo.dashi.message.ChatUnreadHelper;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.service.model.ServerMessageModel;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import me.drakeet.multitype.ItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;

/**
 * <p>服务通知适配器</p>
 */
public class ServerMessageAdapter extends ItemViewBinder<ServerMessageModel, ServerMessageAdapter.ServerViewHolder> {

    /**
     * Handles every logged-in tap; changing the read state is left to it.
     */
    private ChatUnreadHelper<ServerMessageModel> listener;

    public ServerMessageAdapter(ChatUnreadHelper<ServerMessageModel> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ServerViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.message_service_server_item, parent, false);
        return new ServerViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ServerViewHolder holder, @NonNull ServerMessageModel model) {
        // Set in both states because recycled rows would otherwise keep the previous message's
        // dot.
        holder.unreadDot.setVisibility(model.isRead() ? View.GONE : View.VISIBLE);
        holder.dateView.setText(model.getCreatedTime());
        holder.contentView.setText(model.getLabel());
        // The title is inserted into the message_server_msg_type_desc string resource rather than
        // shown on its own.
        String typeText = holder.getString(R.string.message_server_msg_type_desc, model.getTitle());
        holder.typeView.setText(typeText);
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (!AppSettings.getInstance().isLogin()) {
                    // The cast requires the row to have been inflated from a FragmentActivity
                    // context.
                    LoginDialogHelper.INSTANCE.showLoginDialog(((FragmentActivity) holder.itemView.getContext()));
                    return;
                }
                // There is no read check here, so already-read messages also reach the listener.
                listener.onSelect(holder.getAdapterPosition(), model);
            }
        });
    }

    static class ServerViewHolder extends RViewHolder {

        private View unreadDot;
        private TextView dateView;
        private TextView contentView;
        private TextView typeView;

        ServerViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            unreadDot = findView(R.id.unread_dot);
            dateView = (TextView) findView(R.id.type_date);
            contentView = (TextView) findView(R.id.type_content);
            typeView = (TextView) findView(R.id.type_type);
        }
    }
}
