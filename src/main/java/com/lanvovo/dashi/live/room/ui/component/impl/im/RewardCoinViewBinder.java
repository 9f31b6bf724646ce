/*
 * Binds a user's prop reward chat message: the sender's nickname followed by a reward tip, with
 * the tip part colored through SpanUtil. The prop icon is loaded by ImageLoader, and a count label
 * is shown only for multiples. The row layout is picked when the holder is created, based on
 * whether LiveRoomManager reports a video room.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.talvavan.lingjidashi.base.lib.list.ItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.SpanUtil;
import com.talvavan.lingjidashi.base.lib.utils.StringUtil;
import mmc.image.ImageLoader;

/**
 * 直播间——用户打赏道具消息视图
 */
public class RewardCoinViewBinder extends ItemViewBinder<IMUserRewardCoinModel, RewardCoinViewBinder.ViewHolder> {

    private Activity activity;

    /**
     * Shared ImageLoader instance, fetched once in the constructor and used for every bind.
     */
    private ImageLoader imageLoader;

    public RewardCoinViewBinder(Activity activity) {
        this.activity = activity;
        imageLoader = ImageLoader.getInstance();
    }

    @NonNull
    @Override
    protected RewardCoinViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new RewardCoinViewBinder.ViewHolder(inflater.inflate(
                LiveRoomManager.getInstance().isVideoRoom() ? R.layout.live_room_im_video_item_reward : R.layout.live_room_im_item_reward, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RewardCoinViewBinder.ViewHolder holder, @NonNull IMUserRewardCoinModel userRewardModel) {

        // The model's description is formatted into the tip string, with an empty fallback from
        // StringUtil.getOrDefault. The full line is the nickname, one space, then that tip, and
        // only the tip substring gets the white color span.
        String span1 = holder.getString(R.string.live_room_reward_teacher_tip, StringUtil.getOrDefault(userRewardModel.getDescription(), ""));
        String nickName = userRewardModel.getSendUser().getNickname().concat(" ");
        String str = nickName.concat(span1);
        SpanUtil.setColorSpan(holder.getContext(), holder.contentView, str, span1, R.color.oms_mmc_white);

        imageLoader.displayImage(activity, userRewardModel.getIcon(), holder.bagView, R.drawable.base_avatar_round);

        int count = userRewardModel.getCount();
        // A count of 3 shows the count view with 3 formatted into the more-click string. A count
        // of 1 or less hides the view with GONE, which also clears a count left visible on a
        // recycled holder.
        if (count > 1) {
            holder.countView.setVisibility(View.VISIBLE);
            holder.countView.setText(activity.getString(R.string.live_room_reward_more_click, count));
        } else {
            holder.countView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends RViewHolder {

        private TextView contentView;

        private ImageView bagView;

        private TextView countView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.user_content);
            bagView = itemView.findViewById(R.id.bag);
            countView = itemView.findViewById(R.id.count);
        }

    }

}
