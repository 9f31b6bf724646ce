/*
 * The bottom bar for the fixed teacher role adds six buttons in order: share, more, recommend
 * server, reward, mic and invite. Each click passes the teacher role to the inherited listener
 * when one is set. Share also records a stats event. The mic button is kept so that
 * refreshMicState can later update its selected state. The bar is always shown, and its offset is
 * forced to zero.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.input;

import android.view.View;
import android.widget.ImageButton;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarState;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import io.reactivex.functions.Consumer;

public class TeacherBottomBar extends BottomBarBase {
    /**
     * Assigned only in initButtons, so refreshMicState must not run before initButtons, or it
     * dereferences null.
     */
    private ImageButton micButton;
    private final UserRoleEnum role = UserRoleEnum.TEACHER;

    @Override
    public UserRoleEnum getRole() {
        return role;
    }

    @Override
    protected void initButtons(DynamicBar dynamicBar) {
        dynamicBar.addButton(R.drawable.live_room_bottom_bar_share_btn, R.id.live_room_bottom_bar_share_btn)
                .setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        // Tracking runs before the listener check, so the click is recorded even
                        // when no listener is set.
                        LiveRoomStats.trackTeacherShareClick(getContext());
                        if (listener != null) {
                            listener.onShare(role);
                        }
                    }
                });
        dynamicBar.addButton(R.drawable.live_room_bottom_bar_more_btn, R.id.live_room_bottom_bar_more_btn)
                .setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (listener != null) {
                            listener.onMore(role);
                        }
                    }
                });
        dynamicBar.addButton(R.drawable.live_room_bottom_bar_recommend_server_btn, R.id.live_room_bottom_bar_recommend_server_btn)
                .setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (listener != null) {
                            listener.onRecommendServer(role);
                        }
                    }
                });
        // This uses the second reward drawable but the same view id as the shop bar's reward
        // button.
        dynamicBar.addButton(R.drawable.live_room_bottom_bar_reward_btn2, R.id.live_room_bottom_bar_reward_btn)
                .setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (listener != null) {
                            listener.onReward(role);
                        }
                    }
                });
        // The selector drawable lets the button's selected flag switch its image, which
        // refreshMicState drives.
        micButton = dynamicBar.addButton(R.drawable.live_room_bottom_bar_enable_mic_btn_selector,
                R.id.live_room_bottom_bar_enable_mic_btn);
        micButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                if (listener != null) {
                    // toggleMic returns a Boolean stream; it goes through the transformer built
                    // from the lifecycle owner before subscribing.
                    listener.toggleMic(role)
                            .compose(RxSchedulers.transformer(getLifecycleOwner()))
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // The result message is built but not used.
                                    final String status = aBoolean ? "成功" : "失败";
                                    "切换麦克风开关: ".concat(status);
                                }
                            });
                }
            }
        });
        dynamicBar.addButton(R.drawable.live_room_bottom_bar_invite_btn, R.id.live_room_bottom_bar_invite_btn)
                .setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        if (listener != null) {
                            listener.onInvite(role);
                        }
                    }
                });
    }

    @Override
    protected boolean shouldShowBar() {
        // Unlike the base decision, the teacher bar is shown regardless of any state.
        return true;
    }

    @Override
    protected void setBottomOffset(int bottomOffset) {
        // The requested offset is ignored and 0 is always passed up, so callers asking for 120
        // still get 0.
        super.setBottomOffset(0);
    }

    @Override
    public void refreshMicState(BottomBarState state) {
        // The mic button is selected exactly when the state reports visible, so the selector shows
        // the matching image.
        boolean visible = state.isVisible();
        micButton.setSelected(visible);
    }
}
