/*
 * Binds TopicsModel rows into the text item layout as the raiser's nickname and the title. On a
 * tap it asks the topic service, found through the router, to open the answer detail for the
 * topic's id.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.home.recomm.model.TopicsModel;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A topic of the topic section: who raised it and its title; a tap opens the topic.
 */
public class TopicsViewBinder extends ItemBinder<TopicsModel, TopicsViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopicsModel item) {
        // The separator is the full-width colon, so nickname "N" and title "T" show as "N：T".
        holder.text.setText(item.getUser().getNickname() + "：" + item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            // Looked up on each tap; a null service makes the tap a no-op.
            TopicService topicService = (TopicService) ServiceRouter.getService("/topics/main");
            if (topicService != null) {
                topicService.routerTopicAnswerDetail(item.getId());
            }
        });
    }

    public static class ViewHolder extends RViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = findViewById(R.id.text);
        }
    }
}
