/*
 * Binds one teacher evaluation item to a row of a RecyclerView list. onCreateViewHolder inflates
 * the row and the ViewHolder caches its child views once. onBindViewHolder then fills the avatar,
 * the nickname with its level image, the rating, date, content and an optional teacher reply. A
 * non-zero highlight color resource gives every bound row that background and zero start and end
 * margins. After each bind, a task posted to the row adds its height to a running total that
 * callers read through getTotalItemHeight.
 */
package com.lanvovo.dashi.comment.tconsult.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.comment.R;
import com.lanvovo.dashi.comment.tconsult.model.TeacherEvaluateModel;
import com.talvavan.lingjidashi.base.lib.list.ItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.LevelUtils;
import com.talvavan.lingjidashi.base.lib.view.LingjiRatingBar;

import mmc.image.ImageLoader;

public class EvaluateViewBinder extends ItemViewBinder<TeacherEvaluateModel.EvaluateItem, EvaluateViewBinder.ViewHolder> {

    /**
     * Used as the context for image loading and for the level image beside the nickname.
     */
    private Activity activity;

    // 为 0 时不改变条目背景色和边距
    private int highlightColor;

    /**
     * 计算并存储总高度
     */
    private int totalItemHeight;

    public EvaluateViewBinder(Activity activity) {
        this.activity = activity;
        totalItemHeight = 0;
    }

    /**
     * highlightColor is a color resource id, since it is resolved through getResources().getColor,
     * not a packed color value.
     */
    public EvaluateViewBinder(int highlightColor, Activity activity) {
        this.highlightColor = highlightColor;
        this.activity = activity;
        totalItemHeight = 0;
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TeacherEvaluateModel.EvaluateItem item) {
        Context context = holder.itemView.getContext();
        if (highlightColor != 0) {
            int id = R.id.comment_item;
            holder.setBackgroundColor(id, context.getResources().getColor(highlightColor));
            View view = holder.findView(id);
            // The cast only works when the comment_item view sits directly in the RecyclerView, so
            // that its layout params come from the RecyclerView.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            layoutParams.setMarginStart(0);
            layoutParams.setMarginEnd(0);
            view.setLayoutParams(layoutParams);
        }
        ImageLoader.getInstance().display(activity, item.getAvatar(), holder.avatar, R.drawable.base_avatar_round);
        holder.nickname.setText(item.getNickname());
        LevelUtils.setLevelImage(activity, holder.nickname, item.getLevelImage());
        holder.ratingBar.setRating(item.getRank());
        holder.date.setText(item.getCreateAt());
        holder.content.setText(item.getContent());
        // The reply text is formatted even when the reply is empty; the check below then hides the
        // view.
        holder.reply.setText(context.getResources().getString(R.string.comment_teacher_replay, item.getReplyContent()));

        // TextUtils.isEmpty treats null and "" alike, so either one hides the reply line.
        if (TextUtils.isEmpty(item.getReplyContent())) {
            holder.reply.setVisibility(View.GONE);
        } else {
            holder.reply.setVisibility(View.VISIBLE);
        }

        // The height can still be 0 before layout runs, so the read is deferred to a later message
        // on the main thread's queue.
        holder.itemView.post(() -> accumulateItemHeight(holder));

        // The rank view is not cached in the ViewHolder and is looked up on every bind; it shows
        // the same rank the stars show, as text.
        TextView rank = holder.findView(R.id.rank);
        rank.setText(String.valueOf(item.getRank()));
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.comment_evaluate_content_item, parent, false));
    }

    /**
     * Every bind adds again and nothing resets the total, so a row that is rebound counts once
     * more. For example, rows of 120 px and 80 px give 200, and rebinding the first gives 320.
     */
    private void accumulateItemHeight(ViewHolder holder) {
        // 获取ItemView高度
        int itemHeight = holder.itemView.getHeight();
        // 累加到总高度
        totalItemHeight += itemHeight;
        String s = "itemViewHeight = " + totalItemHeight;
    }

    /**
     * Grows only as the posted tasks run, so a read made right after binding may not yet include
     * the latest rows.
     */
    public int getTotalItemHeight() {
        return totalItemHeight;
    }

    protected static class ViewHolder extends RViewHolder {

        private final ImageView avatar;
        private final TextView nickname;
        private final LingjiRatingBar ratingBar;
        private final TextView date;
        private final TextView content;
        private final TextView reply;

        public ViewHolder(View itemView) {
            super(itemView);
            avatar = findView(R.id.user_avatar);
            nickname = findView(R.id.user_nickname);
            ratingBar = findView(R.id.score_rating_bar);
            date = findView(R.id.date);
            content = findView(R.id.content);
            reply = findView(R.id.reply);
        }


    }
}
