/*
 * Binds a HomeRecommModel to one row of a list: the author's name, avatar and up to two tags, then
 * the title, two counters, a top icon and a background image that loads asynchronously. The
 * activity, listener and topic service are set once in the constructor and shared by every bind.
 * Author views are shown or hidden in both branches because holders are reused across items. A
 * click reports the row position and topic id to the listener, then asks the topic service, if one
 * was found, to open the item's detail by its id.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.common.widget.tag.TagUtils;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;
import com.talvavan.lingjidashi.base.lib.utils.CollectionUtils;
import com.talvavan.lingjidashi.base.lib.view.flow.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import mmc.image.ImageCallback;
import mmc.image.ImageLoader;
import oms.mmc.listener.SingleClickListener;

public class TopicViewBinder extends ItemBinder<HomeRecommModel, TopicViewBinder.ViewHolder> {

    /**
     * Receives the adapter position already converted to a String, plus the item's topic id.
     */
    public interface TopicClickListener {
        void onTopicClick(String position, String topId);
    }

    private TopicClickListener listener;
    private Activity activity;
    private TopicService topicService;

    public TopicViewBinder(Activity context, TopicClickListener listener) {
        super();
        this.activity = context;
        this.listener = listener;
        // The lookup may return null, so every later use checks topicService first; the cast only
        // succeeds if the service under this path implements TopicService.
        this.topicService = (TopicService) ServiceRouter.getService("/topics/main");
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_list_item_topic, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final HomeRecommModel item) {
        User user = item.getUser();
        // Without a user, all three author views are set to GONE so a reused row does not keep a
        // previous author's name, avatar or tags.
        if (user != null) {
            holder.names.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.VISIBLE);
            holder.names.setText(user.getNickname());
            List userTags = user.getTags();
            // Example: a user with 5 tags shows only the first two; with 1 or 2 tags the list is
            // passed unchanged. subList returns a view over the user's own list, not a copy.
            if (!CollectionUtils.isEmpty(userTags)) {
                // show at most two tags
                if (userTags.size() > 2) {
                    userTags = userTags.subList(0, 2);
                }
                holder.flagLayout.setVisibility(View.VISIBLE);
                TagUtils.setTags(holder.getContext(), holder.flagLayout, userTags, R.drawable.base_bg_12corner_4d0076ff, Color.parseColor("#ffffff"));
            } else {
                holder.flagLayout.setVisibility(View.GONE);
            }

            ImageLoader.getInstance().display(activity,
                    user.getAvatar(), holder.avatar, 0);
        } else {
            holder.names.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.GONE);
            holder.flagLayout.setVisibility(View.GONE);
        }

        holder.title.setText(item.getTitle());
        // The literal comes first in the equals call, so a null show type counts as not an
        // article. Articles read getZanTotal and getCommentTotal; any other type reads getLike and
        // getComment.
        boolean isArticle = "article".equals(item.getShowType());
        holder.praiseCount.setText(DateUtils.formatCount(isArticle ? item.getZanTotal() : item.getLike()));
        holder.discussCount.setText(DateUtils.formatCount(isArticle ? item.getCommentTotal() : item.getComment()));
        // Both icons are tinted white on every bind, whatever the background ends up being.
        holder.praiseIcon.setColorFilter(Color.parseColor("#ffffff"));
        holder.discussIcon.setColorFilter(Color.parseColor("#ffffff"));

        ImageLoader.getInstance().display(activity, item.getTopIcon(), holder.tagIcon, 0);
        // The position is read when the click happens, not when the row is bound; item is the
        // final parameter captured by this bind.
        holder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                listener.onTopicClick(String.valueOf(getPosition(holder)), item.getTopicId());
                if (null != topicService) {
                    topicService.routerTopicAnswerDetail(item.getId());
                }
            }
        });


        // The background arrives through a callback that writes to the captured holder; if loading
        // fails, a bundled drawable is used instead.
        ImageLoader.getInstance().loadBitmap(activity, item.getBackgroundBlock(), new ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                holder.topicLayout.setBackground(new BitmapDrawable(bitmap));
            }

            @Override
            public void onFail() {
                holder.topicLayout.setBackgroundResource(R.drawable.home_tag_topic_bg);
            }
        });
    }

    /**
     * Looks up each child view once when a row is inflated, so binding does not search the view
     * tree again.
     */
    public static class ViewHolder extends RViewHolder {

        private TextView names;
        private TextView title;
        private TextView praiseCount;
        private TextView discussCount;
        private ConstraintLayout topicLayout;
        private ImageView tagIcon;
        private TagFlowLayout flagLayout;
        private CircleImageView avatar;
        private ImageView praiseIcon;
        private ImageView discussIcon;

        public ViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            names = (TextView) findViewById(R.id.name);
            title = (TextView) findViewById(R.id.title);
            praiseCount = (TextView) findViewById(R.id.praise_count);
            discussCount = (TextView) findViewById(R.id.discuss_count);
            topicLayout = (ConstraintLayout) findViewById(R.id.topic_layout);
            tagIcon = (ImageView) findViewById(R.id.tag);
            flagLayout = (TagFlowLayout) findViewById(R.id.flag);
            avatar = (CircleImageView) findViewById(R.id.avatar);
            praiseIcon = (ImageView) findViewById(R.id.ivPraiseIcon);
            discussIcon = (ImageView) findViewById(R.id.ivDiscussIcon);
        }
    }
}
