/*
 * Builds the bottom bar of a live room, and its choice of buttons depends on whether the room is a
 * video room. Each button click is passed to the inherited callback along with the user role taken
 * from the host at construction. A shop-cart icon is added to the top bar and hidden when the cart
 * is disabled. The bar offset comes from the connection and video state. Later, onStateChanged
 * copies the mic and camera state from BottomBarState onto the selected state of those buttons.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.impl;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveProfileLauncher;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.room.contract.RoomComponentHost;
import com.lanvovo.dashi.live.room.RoomManager;
import com.lanvovo.dashi.live.room.widget.toolbox.LiveTypeEnum;
import com.talvavan.lingjidashi.base.lib.config.ConfigManager;
import com.talvavan.lingjidashi.base.lib.listener.CartClickListener;
import com.talvavan.lingjidashi.base.lib.listener.ClickListener;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtils;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;
import com.lanvovo.dashi.live.room.ui.component.base.BaseComponentBridge;

import io.reactivex.functions.Consumer;
import oms.mmc.util.DisplayUtil;

/**
 * Every click handler checks the inherited callback for null first, so taps made before a callback
 * is attached do nothing.
 */
public class LiveRoomBottomBar extends RoomBaseComponent {

    private ImageButton cameraButton;
    private ImageButton micButton;
    /**
     * Fixed at construction from host.getRole(), and every callback in this bar receives this same
     * role.
     */
    private final UserRoleEnum userRole;

    public LiveRoomBottomBar(RoomComponentHost host) {
        userRole = host.getRole();
    }

    /**
     * Copies the callback into a local and then calls onCameraClick. This has the same effect as
     * tapping the camera button, and it runs later from the delayed post in showTipIfNeeded.
     */
    private void dispatchRoleUpdate() {
        com.lanvovo.dashi.live.room.widget.bottombar.BottomBarCallback interaction = callback;
        if (interaction != null) {
            interaction.onCameraClick(userRole);
        }
    }

    /**
     * True only when RoomManager reports a video room. This decides both which button set
     * initBarButtons builds and which offset branch applies.
     */
    private boolean isLiveAvailable() {
        return RoomManager.getInstance().isVideoRoom();
    }

    /**
     * Reads the tooSimple flag from the shared settings and sets it to true on the first call, so
     * later calls do nothing. It posts on cameraButton, so it needs initBarButtons to have
     * assigned that button first.
     */
    public void showTipIfNeeded() {
        if (!BaseComponentBridge.getInstance().getSettings().tooSimple()) {
            BaseComponentBridge.getInstance().getSettings().setTooSimple(true);
            // Toggles the camera once, two seconds after the first display
            cameraButton.postDelayed(this::dispatchRoleUpdate, 2000L);
        }
    }

    @Override
    protected void initShopCartEntry() {
        // The base entry is set up before the cart icon is added to the top bar.
        super.initShopCartEntry();
        ConfigManager.getInstance().getBoolean("enable_live_service", true);

        // Gives the cart icon a 36dp by 36dp square with no top margin.
        final RelativeLayout.LayoutParams layoutParams = getTopBar().newItemLayoutParams();
        layoutParams.topMargin = 0;
        layoutParams.height = DensityUtils.dp2px(getContext(), 36.0F);
        layoutParams.width = DensityUtils.dp2px(getContext(), 36.0F);
        final ImageView shopCart = new ImageView(getContext());
        shopCart.setLayoutParams(layoutParams);
        shopCart.setImageResource(R.drawable.live_room_shop_car_icon);
        getTopBar().addItemView(shopCart, R.id.live_room_bottom_bar_shopcart);
        shopCart.setOnClickListener(new CartClickListener() {
            @Override
            public void onViewClick(View v) {
                // The click is reported before the callback check, so it is reported even when no
                // callback is attached.
                LiveProfileLauncher.reportShopCartClick();
                if (callback != null) {
                    callback.onShopCartClick(userRole);
                }
            }
        });
        //如果直播间的直播课购物车关闭的话 则隐藏直播课购物车入口
        if (!isShopCartEnabled()) {
            // The icon stays in the top bar with its click handler. GONE only removes it from
            // layout.
            shopCart.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getBarOffset() {
        // There are three cases. A connected video room gets base + 15dp and also tightens item
        // spacing to 4dp. A connected non-video room gets the base offset. When not connected, the
        // offset is always base + 40dp, whatever the room type.
        if (RoomManager.getInstance().isConnected() && isLiveAvailable()) {
            setItemSpacing(DensityUtils.dp2px(getContext(), 4.0F));
            return super.getBarOffset() + DisplayUtil.dip2px(getContext(), 15.0F);
        }
        if (RoomManager.getInstance().isConnected()) {
            return super.getBarOffset();
        }
        return super.getBarOffset() + DisplayUtil.dip2px(getContext(), 40.0F);
    }

    @Override
    protected void initBarButtons(DynamicBar dynamicBar) {
        // A non-video room gets consult, gallery and at most one type-specific button. A video
        // room gets consult, more, camera and mic instead. The reward button is added after either
        // set.
        if (!isLiveAvailable()) {
            dynamicBar.addImageButton(R.drawable.live_room_bottom_bar_consult, R.id.live_room_bottom_bar_share_btn)
                    .setOnClickListener(new ClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            if (callback != null) {
                                callback.onConsultClick(userRole);
                            }
                        }
                    });
            dynamicBar.addImageButton(R.drawable.live_room_bottom_bar_gallery_btn, R.id.live_room_bottom_bar_gallery_btn)
                    .setOnClickListener(new ClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            if (callback != null) {
                                callback.onGalleryClick();
                            }
                        }
                    });
            // liveType is inherited. Only DESTINY, EMOTION and TAROT add a button, and any other
            // type adds none. All three share the pai_pan id, and since only one branch runs, the
            // bar holds at most one of them.
            if (liveType == LiveTypeEnum.DESTINY.getType()) {
                dynamicBar.addImageButton(R.drawable.live_room_bottom_bar_pai_pan_btn, R.id.live_room_bottom_bar_pai_pan_btn)
                        .setOnClickListener(new ClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                if (callback != null) {
                                    callback.onPaiPanClick(userRole);
                                }
                            }
                        });
            }
            else if (liveType == LiveTypeEnum.EMOTION.getType()) {
                dynamicBar.addImageButton(R.drawable.live_room_bottom_bar_emotion_btn, R.id.live_room_bottom_bar_pai_pan_btn)
                        .setOnClickListener(new ClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                if (callback != null) {
                                    callback.onEmotionClick(userRole);
                                }
                            }
                        });
            }
            else if (liveType == LiveTypeEnum.TAROT.getType()) {
                dynamicBar.addImageButton(R.drawable.live_room_bottom_bar_tarot_btn, R.id.live_room_bottom_bar_pai_pan_btn)
                        .setOnClickListener(new ClickListener() {
                            @Override
                            public void onViewClick(View view) {
                                if (callback != null) {
                                    callback.onTarotClick(userRole);
                                }
                            }
                        });
            }
        } else {
            dynamicBar.addImageButton(R.drawable.live_room_bottom_bar_consult_video, R.id.live_room_bottom_bar_share_btn)
                    .setOnClickListener(new ClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            if (callback != null) {
                                callback.onConsultClick(userRole);
                            }
                        }
                    });

            dynamicBar.addImageButton(R.drawable.live_room_bottom_bar_more_btn_video, R.id.live_room_bottom_bar_more_btn)
                    .setOnClickListener(new ClickListener() {
                        @Override
                        public void onViewClick(View view) {
                            if (callback != null) {
                                callback.onMoreClick(userRole);
                            }
                        }
                    });

            // This is the only place cameraButton is set, so it stays null in non-video rooms.
            cameraButton = dynamicBar.addImageButton(R.drawable.live_room_bottom_bar_enable_camera_btn_selector, R.id.live_room_bottom_bar_enable_camera_btn);
            cameraButton.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View view) {
                    if (callback != null) {
                        callback.onCameraClick(userRole);
                    }
                }
            });
            // Must run after cameraButton is assigned above, because showTipIfNeeded posts its
            // delayed action on that view.
            showTipIfNeeded();
            // The button starts unselected until onStateChanged reports the camera as open.
            cameraButton.setSelected(false);

            micButton = dynamicBar.addImageButton(R.drawable.live_room_bottom_bar_enable_mic_btn_selector_video, R.id.live_room_bottom_bar_enable_mic_btn);
            micButton.setOnClickListener(new ClickListener() {
                @Override
                public void onViewClick(View paramView) {
                    if (callback != null) {
                        // The result of toggleMic is bound to this component's lifecycle owner, so
                        // the subscription ends with that lifecycle. The button's selected state
                        // is not changed here; it only follows later onStateChanged calls.
                        callback.toggleMic(userRole)
                                .as(RxLifecycleUtils.bindLifecycle(LiveRoomBottomBar.this.getLifecycleOwner())).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                new StringBuilder().append("切换麦克风开关: ").append(aBoolean ? "成功" : "失败").toString();
                            }
                        });
                    }
                }
            });
        }

        // The reward button is built from the bar's own item layout params and added in both room
        // types, so it always comes last in the bar.
        ImageView rewardBtn = createRewardButton(dynamicBar.newItemLayoutParams());
        dynamicBar.addView(rewardBtn, R.id.live_room_bottom_bar_reward_btn);
        rewardBtn.setOnClickListener(new ClickListener() {
            @Override
            public void onViewClick(View view) {
                if (callback != null) {
                    callback.onRewardClick(userRole);
                }
            }
        });
    }

    @Override
    public UserRoleEnum getUserRole() {
        return userRole;
    }

    /**
     * Both buttons are null in non-video rooms and before initBarButtons runs, so each one is
     * checked before its selected state is set from barState.
     */
    @Override
    public void onStateChanged(com.lanvovo.dashi.live.room.widget.bottombar.BottomBarState barState) {
        final boolean state = barState.isMicOpen();
        if (micButton != null) {
            micButton.setSelected(state);
        }
        if (cameraButton != null) {
            cameraButton.setSelected(barState.isCameraOpen());
        }
    }
}
