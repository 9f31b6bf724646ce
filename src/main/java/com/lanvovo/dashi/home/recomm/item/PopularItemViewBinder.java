/*
 * Binds each User of a ranking list into a row with avatar, a medal for the top three, nickname, a
 * shortened tag line, a rank-specific figure and a follow button. The rankType passed to the
 * constructor picks which tracking events fire and which string formats the figure. Taps on avatar
 * or nickname go to one shared listener, which reads the user id from the view tag set during
 * binding and opens that user through UCenterService. The follow button's action depends on its
 * current text, so whoever changes that text through FollowListener decides what the next tap
 * does.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.ucenter.UCenterService;
import com.talvavan.lingjidashi.base.lib.routes.EventTracker;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.utils.DateUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import mmc.image.ImageLoader;
import oms.mmc.listener.BaseClickListener;

/**
 * <p>description：大神风云榜样式Adapter<p>
 */
public class PopularItemViewBinder extends BaseItemViewBinder<User, PopularItemViewBinder.ViewHolder> {
    /**
     * Compared against "evaluation", "popularity" and "speediness"; any other value tracks no
     * events and never sets the figure text.
     */
    private String rankType;

    private ImageLoader imageLoader;

    private UCenterService uCenterService;
    private AnswerService answerService;

    private FollowListener followListener;
    private FragmentActivity activity;
    /**
     * One instance serves the avatar and nickname of every row and knows the user only through the
     * view tag, so a view without a tag is ignored before anything is tracked.
     */
    private View.OnClickListener teaClickListener = new BaseClickListener() {

        @Override
        protected void onViewClick(View v) {
            if (v.getTag() == null) {
                return;
            }
            if ("evaluation".equals(rankType)) {
                EventTracker.trackEvent("homepage_focus_praise_image_nickname", "首页-关注-好评榜-头像昵称");
            } else if ("popularity".equals(rankType)) {
                EventTracker.trackEvent("homepage_focus_popularity_image_nickname", "首页-关注-人气榜-头像昵称");
            } else if ("speediness".equals(rankType)) {
                EventTracker.trackEvent("homepage_focus_quick_reply_image_nickname", "首页-关注-快速回复榜-头像昵称");
            }
            // The tag is the user id stored in onBindViewHolder; it must be a String or this cast
            // fails.
            String userId = (String) v.getTag();
            uCenterService.goTeaService(userId, null, null);
        }
    };

    public PopularItemViewBinder(FragmentActivity activity, String rankType, FollowListener followListener) {
        this.activity = activity;
        this.rankType = rankType;
        imageLoader = ImageLoader.getInstance();
        // Services are looked up by route path once per binder, not per row; answerService is
        // null-checked before use in the follow handler.
        uCenterService = com.talvavan.lingjidashi.base.lib.router.ServiceRouter.getService("/ucenters/main");
        answerService = com.talvavan.lingjidashi.base.lib.router.ServiceRouter.getService("/answers/main");
        this.followListener = followListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent

    ) {
        return new ViewHolder(inflater.inflate(R.layout.home_popular_item_view_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull User item

    ) {
        Context context = holder.getContext();
        if (item != null) {
            String avatar = item.getAvatar();
            // The holder's context is cast to Activity, so rows must be inflated with an Activity
            // context or this throws ClassCastException.
            imageLoader.loadImage((Activity) context, avatar, holder.avatarView, R.drawable.base_avatar_round);
            //前三名显示排名图标
            if (holder.getAdapterPosition() == 0) {
                // Only adapter positions 0, 1 and 2 show a rank icon; other positions clear it.
                holder.rankAvatarView.setImageResource(R.drawable.base_the_first_icon);
            } else if (holder.getAdapterPosition() == 1) {
                holder.rankAvatarView.setImageResource(R.drawable.base_the_second_icon);
            } else if (holder.getAdapterPosition() == 2) {
                holder.rankAvatarView.setImageResource(R.drawable.base_the_third_icon);
            } else {
                // a recycled row from the top three keeps no medal
                holder.rankAvatarView.setImageDrawable(null);
            }

            holder.nicknameView.setText(item.getNickname());
            List<String> tags = item.getTags();
            StringBuilder tagBuilder = new StringBuilder();
            if (null != tags && tags.size() > 0) {
                int i = 0;
                // A tag is appended only if the current length plus the tag's length stays within
                // 6, and the "/" separator isn't counted. For example, ["ab","cde","fg"] gives
                // "ab/cde" (2+3=5 fits, then 6+2=8 stops), while ["abc","def"] gives "abc/def". A
                // first tag longer than 6 leaves the builder empty, and the loop stops at the
                // first tag that doesn't fit, even if a later, shorter one would.
                for (String tag : tags) {
                    // 超过6个字符不在显示
                    if (tagBuilder.length() > 6 ||
                            tagBuilder.length() + tag.length() > 6) {
                        break;
                    }

                    if (i != 0) {
                        tagBuilder.append("/");
                    }
                    tagBuilder.append(tag);
                    i++;
                }
            }
            // When no tag fits, the empty string clears text left over from a recycled row.
            if (TextUtils.isEmpty(tagBuilder.toString())) {
                holder.tagView.setText("");
            } else {
                holder.tagView.setText(tagBuilder.toString());
            }
            int replyAvgTime1 = (int) (item.getTeacherTargetval() / 60f);
            if ("evaluation".equals(rankType)) {
                // Evaluation shows the raw value followed by "%"; the other two truncate the value
                // to int and pass it through DateUtils.formatCount before formatting.
                holder.replyAvgTimeView.setText(context.getString(R.string.base_evaluation_rate, item.getTeacherTargetval() + "%"));
            } else if ("popularity".equals(rankType)) {
                holder.replyAvgTimeView.setText(holder.getString(R.string.base_popularity_count, DateUtils.formatCount((int) item.getTeacherTargetval())));
            } else if ("speediness".equals(rankType)) {
                holder.replyAvgTimeView.setText(context.getString(R.string.base_ask_teacher_time_count, DateUtils.formatCount((int) item.getTeacherTargetval())));
            }

        }

        // Tags are reset on every bind, so a recycled row's avatar and nickname point at the
        // current user.
        holder.avatarView.setTag(item.getId());
        holder.avatarView.setOnClickListener(teaClickListener);


        holder.nicknameView.setTag(item.getId());
        holder.nicknameView.setOnClickListener(teaClickListener);

        // A new listener is made per bind because it captures this row's item and holder. If the
        // text equals base_follow_with_no_add, the tap is tracked and handed to followListener
        // along with the button. Any other text opens a free consulting room with the user. This
        // binder never sets the button text itself.
        holder.followView.setOnClickListener(new BaseClickListener() {
            @Override
            protected void onViewClick(View v) {
                String text = ((TextView) v).getText().toString();
                if (activity.getResources().getString(R.string.base_follow_with_no_add).equals(text)) {
                    if ("evaluation".equals(rankType)) {
                        EventTracker.trackEvent("homepage_focus_praise_follow", "首页-关注-好评榜-关注");
                    } else if ("popularity".equals(rankType)) {
                        EventTracker.trackEvent("homepage_focus_popularity_follow", "首页-关注-人气榜-关注");
                    } else if ("speediness".equals(rankType)) {
                        EventTracker.trackEvent("homepage_focus_quick_reply_follow", "首页-关注-快速回复榜-关注");
                    }
                    if (followListener != null) {
                        followListener.onFollowClick(item.getId(), holder.followView);
                    }
                } else {
                    if (answerService != null) {
                        answerService.routerFreeConsultingRoomAutoCreate(activity, item.getId(), null);
                    }
                }
            }
        });


    }

    /**
     * Receives the user's id and the follow button; since the button text decides what the next
     * tap does, changing it here switches the row between follow and consult.
     */
    public interface FollowListener {
        void onFollowClick(String masterId, TextView followView);
    }

    /**
     * Looks up all row views once when the row is created, so binding only sets their contents.
     */
    public class ViewHolder extends RViewHolder {
        private ImageView rankAvatarView;
        private CircleImageView avatarView;
        private TextView nicknameView;
        private TextView tagView;
        private TextView replyAvgTimeView;
        private TextView followView;

        public ViewHolder(View itemView

        ) {
            super(itemView);
            rankAvatarView = getView(R.id.ivRankAvatar);
            avatarView = getView(R.id.avatar);
            nicknameView = getView(R.id.tvNickName);
            tagView = getView(R.id.tvTag);
            replyAvgTimeView = getView(R.id.tvReplyAvgTime);
            followView = getView(R.id.tvFollow);
        }
    }
}
