/*
 * Binds a user's reward chat message: the sender's nickname, one space and a fixed reward tip go
 * into a TextView, and the reward amount goes to a RewardAmountView. As with the prop reward row,
 * the layout depends on whether LiveRoomManager reports a video room at the moment the holder is
 * created.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.live.room.widget.danmu.reward.RewardAmountView;
import com.lanvovo.dashi.livestream.model.IMUserRewardModel;
import com.talvavan.lingjidashi.base.lib.list.ItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * 直播间——用户打赏消息视图
 */
public class RewardViewBinder extends ItemViewBinder<IMUserRewardModel, RewardViewBinder.ViewHolder> {

    private Activity activity;

    public RewardViewBinder(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(
                LiveRoomManager.getInstance().isVideoRoom() ? R.layout.live_room_im_video_item_reward : R.layout.live_room_im_item_reward, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull IMUserRewardModel userRewardModel) {

        // Unlike the prop reward row, no color span is applied here, and the tip string is used
        // without format arguments.
        holder.contentView.setText(userRewardModel.getSendUser().getNickname().concat(" ")
                .concat(activity.getString(R.string.live_room_reward_teacher_tip)));
        // The reward value is narrowed to int by the cast before it reaches setAmount.
        holder.amountView.setAmount((int) userRewardModel.getReward(), false);
    }

    public static class ViewHolder extends RViewHolder {

        TextView contentView;

        RewardAmountView amountView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.user_content);
            amountView= itemView.findViewById(R.id.amount_view);
        }

    }
}
