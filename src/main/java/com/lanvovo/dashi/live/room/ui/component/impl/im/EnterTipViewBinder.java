/*
 * Binds the enter-room tip in the live room chat list to a single TextView. It builds the tip text
 * from the sender's nickname and colors part of it through SpanUtil. It then sets or clears the
 * sender's level icon, and adjusts margins, height and background when LiveRoomManager reports a
 * video room. Strings are resolved through the activity passed to the constructor.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.room.LiveRoomManager;
import com.lanvovo.dashi.livestream.model.IMEnterTipModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.list.ItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtil;
import com.talvavan.lingjidashi.base.lib.utils.LevelUtils;
import com.talvavan.lingjidashi.base.lib.utils.SpanUtil;

/**
 * 直播间——用户进入直播间提示语
 */
public class EnterTipViewBinder extends ItemViewBinder<IMEnterTipModel, EnterTipViewBinder.EnterTipViewHolder> {

    /**
     * Used to look up strings and resources, and passed to LevelUtils when the level icon is
     * loaded.
     */
    private Activity activity;

    public EnterTipViewBinder(BaseLingJiActivity activity){
        this.activity = activity;
    }

    @NonNull
    @Override
    protected EnterTipViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.live_room_dynamic_user_enter_room_view, parent, false);
        return new EnterTipViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull EnterTipViewHolder holder, @NonNull IMEnterTipModel enterTipContent) {
        String str1 = enterTipContent.getNickname();
        //过滤用户名大于11位的用户名
        if (str1.length() > 11) {
            // Names longer than 11 characters keep only their first 10, which are then formatted
            // into the omit string. For a 15-character name, characters 0 to 9 go into the
            // template, while an 11-character name is shown unchanged.
            str1 = str1.substring(0, 10);
            str1 = activity.getResources()
                    .getString(R.string.live_user_enter_user_name_omit, str1);
        }
        // The first-consume flag decides which of two tip templates receives the nickname. Both
        // results get the same two-character suffix, as does the info substring that SpanUtil
        // colors white inside the full tip.
        boolean isFirstConsume = enterTipContent.isUserIsFirstConsume();
        String str2 = activity.getResources()
                .getString(isFirstConsume ? R.string.live_room_user_enter_room_tip : R.string.live_room_user_enter_room_tip_new, str1);
        str2 = str2.concat("！！");
        String span2 = activity.getString(R.string.live_room_user_enter_room_tip_info);
        span2 = span2.concat("！！");
        SpanUtil.setColorSpan(activity, holder.tipView, str2, span2, R.color.oms_mmc_white);

        IMSendUserModel sendUserModel = enterTipContent.getSendUser();
        String levelUrl = sendUserModel.getLevelImage();

        // Secret users show no level icon. The drawables and the icon's tag are cleared because
        // recycled holders may still carry, or still be loading, a previous user's icon.
        if (sendUserModel.isSecret()) {
            holder.tipView.setCompoundDrawables(null, null, null, null);
            holder.tipView.setTag(null);
        } else {
            LevelUtils.setLevelImage(activity, holder.tipView, levelUrl);
        }
        // Only video rooms change the layout params here: a 15dp start margin, a 5dp top margin
        // and a fixed 26dp height, each converted to pixels by DensityUtil, plus a rounded
        // background.
        if (LiveRoomManager.getInstance().isVideoRoom()) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.tipView.getLayoutParams();
            layoutParams.setMarginStart(DensityUtil.dip2px(holder.getContext(), 15.0F));
            layoutParams.topMargin = DensityUtil.dip2px(holder.getContext(), 5.0F);
            layoutParams.height = DensityUtil.dip2px(holder.getContext(), 26.0F);
            holder.tipView.setBackgroundResource(R.drawable.live_room_common_cornes_8_bg);
        }
    }

    static class EnterTipViewHolder extends RViewHolder {

        private TextView tipView;

        EnterTipViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            // The tip TextView is looked up once per holder and reused on every bind.
            this.tipView = (TextView) findView(R.id.tip);
        }

    }
}
