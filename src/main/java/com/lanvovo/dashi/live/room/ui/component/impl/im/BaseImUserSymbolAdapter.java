/*
 * Binds the sender-identity part of an IM list row: avatar, avatar frame, nickname, user-level
 * badge, fan-group badge, new-user marker and role icon, all taken from the model's send user.
 * Subclasses pick a holder type extending UserSymbolViewHolder and override the shared bindItem
 * hook inherited from BaseListAdapter. The optional OnUserSymbolListener both receives avatar
 * clicks and decides whether the new-user marker may appear. Every bind writes visibility for each
 * optional view in every branch, so values left over from a recycled row get overwritten.
 */
package com.lanvovo.dashi.live.room.ui.component.impl.im;

import android.app.Activity;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.livestream.model.IIMBaseModel;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.list.BaseListAdapter;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.DrawableUtils;
import com.talvavan.lingjidashi.base.lib.utils.ViewUtils;
import mmc.image.MMCImageLoader;

/**
 * VH is bounded to UserSymbolViewHolder so bindItem can reach the shared views whatever holder a
 * subclass uses.
 */
public abstract class BaseImUserSymbolAdapter<T extends IIMBaseModel, VH extends BaseImUserSymbolAdapter.UserSymbolViewHolder> extends BaseListAdapter<T, VH> {
    static class UserSymbolViewHolder extends RViewHolder {
        ImageView levelView;
        TextView groupLevelView;
        ImageView newUserSymbolView;
        ImageView avatarView, avatarWearView;
        TextView nameView;
        ImageView roleView;

        /**
         * Looks up the seven views once per holder; bindItem skips levelView, groupLevelView and
         * newUserSymbolView when they are null.
         */
        UserSymbolViewHolder(View itemView) {
            super(itemView.getContext(), itemView);
            levelView = (ImageView) findViewById(R.id.user_symbol_level);
            groupLevelView = (TextView) findViewById(R.id.user_symbol_group_level);
            newUserSymbolView = (ImageView) findViewById(R.id.new_user_symbol);
            avatarView = (ImageView) findViewById(R.id.user_avatar);
            avatarWearView = (ImageView) findViewById(R.id.user_avatar_wear);
            nameView = (TextView) findViewById(R.id.user_name);
            roleView = (ImageView) findViewById(R.id.user_role);
        }
    }

    /**
     * 用户项点击事件监听
     */
    public interface OnUserSymbolListener {
        /**
         * 用户项被点击
         *
         * @param data 对象
         */
        void onUserSymbolClick(IIMBaseModel data);

        /**
         * 新用户标识功能开关
         *
         * @return 是否开启
         */
        boolean isNewUserSymbolEnabled();
    }

    /**
     * May be null; every use in bindItem is guarded.
     */
    private OnUserSymbolListener listener;
    protected MMCImageLoader imageLoader;
    protected Activity activity;

    public BaseImUserSymbolAdapter(Activity activity, OnUserSymbolListener listener) {
        this.activity = activity;
        this.listener = listener;
        imageLoader = MMCImageLoader.getInstance();
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    protected void bindItem(@NonNull VH viewHolder, @NonNull T data) {
        IMSendUserModel sendUserModel = data.getSendUser();
        int cornerRadius = viewHolder.getDimen(R.dimen.base_dimen_34);
        ViewUtils.setCornerRadius(viewHolder.avatarView, cornerRadius);
        // The logged-in user's own messages get a local avatar drawable instead of a network load;
        // both the uid match and isLogin must hold.
        if (LoginPrefs.getUid().equals(sendUserModel.getUid()) && LoginPrefs.isLogin()) {
            viewHolder.avatarView.setImageResource(R.drawable.base_avatar_round_me);
        } else {
            imageLoader.loadRoundImage(getActivity(), sendUserModel.getAvatar(),
                    viewHolder.avatarView, R.drawable.base_avatar_round);
        }
        final String frameImage = sendUserModel.getFrameImage();
        // A null or empty frame URL hides the frame view rather than leaving a previous row's
        // frame visible.
        if (TextUtils.isEmpty(frameImage)) {
            viewHolder.avatarWearView.setVisibility(View.GONE);
        } else {
            viewHolder.avatarWearView.setVisibility(View.VISIBLE);
            imageLoader.load(getActivity(), frameImage, viewHolder.avatarWearView, 0);
        }
        viewHolder.nameView.setText(sendUserModel.getNickname());
        String role = sendUserModel.getRole();
        // Reset to visible on every bind because the final else of the role block may have hidden
        // this recycled view.
        viewHolder.roleView.setVisibility(View.VISIBLE);
        // Taken from the message model, not the sender's role string, and only picks between two
        // icon variants below.
        boolean isShowRoleName = data.isHost();

        // 用户等级
        if (viewHolder.levelView != null) {
            // Senders with role "host" never show a level badge.
            if ("host".equals(role)) {
                viewHolder.levelView.setVisibility(View.GONE);
            } else {
                String levelUrl = sendUserModel.getLevelImage();
                if (!TextUtils.isEmpty(levelUrl)) {
                    viewHolder.levelView.setVisibility(View.VISIBLE);
                    imageLoader.load(getActivity(), levelUrl, viewHolder.levelView, 0);
                } else {
                    viewHolder.levelView.setVisibility(View.GONE);
                }
            }
        }

        // 粉丝团等级
        if (viewHolder.groupLevelView != null) {
            if ("host".equals(role)) {
                viewHolder.groupLevelView.setVisibility(View.GONE);
            } else {
                String level = sendUserModel.getFanTitleLevel();
                // Both empty and "0" hide the badge; for example level "3" with fan title "Fans"
                // shows the text "3 Fans" on a shape built from the fan title colour.
                if (!TextUtils.isEmpty(level) && !"0".equals(level)) {
                    viewHolder.groupLevelView.setVisibility(View.VISIBLE);
                    ShapeDrawable shapeDrawable = DrawableUtils.createShapeDrawable(sendUserModel.getFanTitleColor(), 23);
                    viewHolder.groupLevelView.setText(level + " " + sendUserModel.getFanTitle());
                    viewHolder.groupLevelView.setBackground(shapeDrawable);
                } else {
                    viewHolder.groupLevelView.setVisibility(View.GONE);
                }
            }
        }

        // 设置新用户标识
        if (viewHolder.newUserSymbolView != null && listener != null) {
            // The marker shows only when the listener enables the feature and the sender's
            // isUserIsFirstConsume flag is false.
            if (listener.isNewUserSymbolEnabled() && !sendUserModel.isUserIsFirstConsume()) {
                viewHolder.newUserSymbolView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.newUserSymbolView.setVisibility(View.GONE);
            }
        }

        // 角色图标
        if ("host".equals(role)) {
            if (isShowRoleName) {
                viewHolder.roleView.setImageResource(R.drawable.live_user_symbol_host2);
            } else {
                viewHolder.roleView.setImageResource(R.drawable.live_user_symbol_host);
            }
        } else if ("speaker".equals(role)) {
            if (isShowRoleName) {
                viewHolder.roleView.setImageResource(R.drawable.live_user_symbol_seat_up);
            } else {
                viewHolder.roleView.setImageResource(R.drawable.live_user_symbol_seat_up2);
            }
        } else if (sendUserModel.isHasManagerAuthority() || "admin".equals(role)) {
            viewHolder.roleView.setImageResource(R.drawable.live_user_symbol_admin);
        } else {
            viewHolder.roleView.setVisibility(View.GONE);
        }

        // Replaced on every bind so the click reports this row's current data rather than the data
        // a recycled holder was last bound to.
        viewHolder.avatarView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (listener != null) {
                    listener.onUserSymbolClick(data);
                }
            }
        });
    }
}
