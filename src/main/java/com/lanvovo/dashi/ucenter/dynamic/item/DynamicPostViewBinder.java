package com.lanvovo.dashi.ucenter.dynamic.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.service.topic.model.TopicAllItemModel;
import com.lanvovo.dashi.ucenter.R;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A post of the dynamic lists, drawn from the given layout: who posted (name) and what (content); the area below
 * (delete_layout) shows what a repost reposts.
 */
public class DynamicPostViewBinder extends ItemBinder<TopicAllItemModel, DynamicPostViewBinder.ViewHolder> {

    /** The taps a dynamic list hands to its page. */
    public interface callback {
        /** The post a repost shows was tapped. */
        void onSourceClick(TopicAllItemModel source);
    }

    private final int layoutRes;
    protected final FragmentActivity mActivity;
    protected final callback mCallBack;

    public DynamicPostViewBinder(int layoutRes, FragmentActivity activity, callback callBack) {
        this.layoutRes = layoutRes;
        this.mActivity = activity;
        this.mCallBack = callBack;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(layoutRes, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicAllItemModel item) {
        if (holder.nameText != null) {
            holder.nameText.setText(item.getUser() == null ? "" : item.getUser().getNickname());
        }
        if (holder.contentText != null) {
            holder.contentText.setText(item.getContent());
        }
    }

    public static class ViewHolder extends RViewHolder {

        public final TextView nameText;
        public final TextView contentText;
        public final View deleteLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = findViewById(R.id.name);
            contentText = findViewById(R.id.content);
            deleteLayout = findViewById(R.id.delete_layout);
        }
    }
}
