/*
 * Abstract base for warm report cards. It binds the report's title and content and the sender's
 * avatar, and keeps the Activity for image loading.
 */
package com.lanvovo.dashi.answer.chat.item;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.answer.R;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.msg.WarmReportMsg;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 暖心报告卡片：标题、内容和发送者头像。
 */
public abstract class WarmReportBaseItem extends BaseChatItemAdapter<MsgListModel.MsgItem, WarmReportBaseItem.ViewHolder> {
    /**
     * Passed to loadAvatar as the context for loading images.
     */
    protected Activity activity;

    public WarmReportBaseItem(Activity activity, Callback callback) {
        super(callback);
        this.activity = activity;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MsgListModel.MsgItem item) {
        WarmReportMsg report = item.getWarmReport();
        // When the message has no warm report the texts are left unchanged, but the avatar is
        // still loaded.
        if (report != null) {
            ((TextView) holder.findView(R.id.report_title)).setText(report.getTitle());
            ((TextView) holder.findView(R.id.report_content)).setText(report.getContent());
        }
        loadAvatar(activity, (ImageView) holder.findView(R.id.avatar), item);
    }

    public static class ViewHolder extends RViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
