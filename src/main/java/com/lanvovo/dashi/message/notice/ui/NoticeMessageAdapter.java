/*
 * Binds each notice model into a recycled list row and decides what a tap on it does.
 * onCreateViewHolder inflates the row, and the holder looks up its views once; onBindViewHolder
 * fills them from the model and installs a click handler. A tap needs a logged-in user. It reports
 * an unread notice to the listener with the row's current position, and then, unless the notice
 * has no action, hands the action and its content string to the home service.
 */
package com.lanvovo.dashi.message.notice.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.common.dialog.login.LoginDialogHelper;
import com.lanvovo.dashi.message.ChatUnreadHelper;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.service.model.NoticeMessageModel;
import com.lanvovo.dashi.message.util.HtmlTextUtils;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import me.drakeet.multitype.ItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;

/**
 * <p>系统通知适配器</p>
 */
public class NoticeMessageAdapter extends ItemViewBinder<NoticeMessageModel, NoticeMessageAdapter.NoticeViewHolder> {

    /**
     * Receives the position and model of a tapped unread notice; this adapter never changes the
     * read flag itself.
     */
    private ChatUnreadHelper<NoticeMessageModel> listener;

    private HomeService homeService;

    public NoticeMessageAdapter(ChatUnreadHelper<NoticeMessageModel> listener) {
        this.listener = listener;
        // Resolved once through the router; the click handler checks it for null, so a failed
        // lookup only stops action dispatch.
        homeService = (HomeService) RouterHelper.navigate("/homes/main");
    }

    @NonNull
    @Override
    protected NoticeViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.message_service_notice_item, parent, false);
        return new NoticeViewHolder(inflater.getContext(), view);
    }

    @Override
    protected void onBindViewHolder(@NonNull NoticeViewHolder holder, @NonNull NoticeMessageModel model) {
        // Both branches set visibility because rows are reused, and a recycled row could otherwise
        // keep the previous notice's state.
        if (model.doNothing()) {
            holder.watchNowView.setVisibility(View.GONE);
        } else {
            holder.watchNowView.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(model.getTitle());
        holder.unreadDot.setVisibility(model.isRead() ? View.GONE : View.VISIBLE);
        holder.dateView.setText(model.getCreatedTime());
        String desc = model.getContent();
        // Text between <# and #> is shown in a highlight colour, e.g. "see <#detail#>" renders
        // "detail" coloured.
        HtmlTextUtils.setHtmlText(holder.contentView,desc);
        // A new listener is set on every bind, so it captures the model now bound to this row.
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (!AppSettings.getInstance().isLogin()) {
                    LoginDialogHelper.INSTANCE.showLoginDialog(((FragmentActivity) holder.itemView.getContext()));
                    return;
                }
                if (!model.isRead()) {
                    // The position is read at tap time rather than bind time, so it reflects where
                    // the row currently sits.
                    listener.onSelect(holder.getAdapterPosition(), model);
                }
                // The unread report comes first, so notices without an action still reach the
                // listener.
                if (model.doNothing()) {
                    return;
                }
                if (homeService != null) {
                    homeService.msgHandle(model.getAction(), model.getActionContent().toString());
                }
            }
        });
    }

    static class NoticeViewHolder extends RViewHolder {

        private TextView titleView;
        private View unreadDot;
        private TextView dateView;
        private TextView contentView;
        private TextView watchNowView;

        NoticeViewHolder(Context context, View itemView) {
            super(context, itemView);
            titleView = (TextView) findView(R.id.type_title);
            unreadDot = findView(R.id.unread_dot);
            dateView = (TextView) findView(R.id.type_date);
            contentView = (TextView) findView(R.id.type_content);
            watchNowView = (TextView) findView(R.id.watch_now);
        }
    }
}
