/*
 * Abstract base for a live room's bottom bar that shows the message input and lets role subclasses
 * fill in buttons through hook methods. init stores its arguments, inflates the input into the
 * DynamicBar, runs the role hooks, applies the room's forbid state and attaches a tool box
 * presenter sized to the computed input width. Taps on the input and answer button go to the star
 * item unless forbid handling has taken over the input's click listener. setState drives mic
 * refresh and visibility, and release drops the context and bar, so the instance is not meant for
 * use afterwards.
 */
package com.lanvovo.dashi.live.room.widget.bottombar.input;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleOwner;

import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.ResourceStreamLoader;
import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.LiveRoomViewModel;
import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.widget.InputInterceptContainer;
import com.lanvovo.dashi.live.room.widget.bottombar.InputBarStarItem;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarState;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarView;
import com.lanvovo.dashi.live.room.widget.bottombar.OnServerSelectListener;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomEditInputBar;
import com.lanvovo.dashi.live.room.widget.toolbox.presenter.ToolBoxPresenter;
import com.lanvovo.dashi.live.room.widget.toolbox.presenter.ToolBoxPresenterContract;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.DensityUtils;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import oms.mmc.util.NoDoubleClickListener;
import app.config.CacheChecker;

/**
 * 底部工具栏的基类
 */
public abstract class BottomBarBase implements InputBar {

    private Context context;

    private LifecycleOwner lifecycleOwner;

    /**
     * Set from init; gates whether initStarButton adds the star item.
     */
    boolean showStar;

    boolean showRewardButton;

    private DynamicBar bottomBar;

    private TextView inputText;

    private FrameLayout msgInputContainer;

    /**
     * Receives taps from the input container and the answer button; while it is unset those taps
     * do nothing.
     */
    private InputBarStarItem starItem;

    protected BottomBarView bottomBarView;

    /**
     * Read when the answer button is tapped, so clearing it re-enables that button even though the
     * input's click listener and hint stay as forbid handling left them.
     */
    private boolean isForbidden;

    /** 按钮点击的去处，未设置时点击不做事 */
    protected OnServerSelectListener listener;

    /**
     * Order matters: the input must exist before refreshForbidState and the tool box touch
     * msgInputContainer and inputText, and the role buttons must be added before getBarWidth
     * counts the right-side views. The answer button is added after the width is computed, so it
     * is not counted in it.
     */
    @Override
    @CallSuper
    public void init(Context context, LifecycleOwner lifecycleOwner, DynamicBar bottomBar, RoomBottomEditInputBar editInputBar, boolean showRewardButton, boolean showStar) {
        this.context = context;
        this.lifecycleOwner = lifecycleOwner;
        this.bottomBar = bottomBar;
        this.showRewardButton = showRewardButton;
        this.showStar = showStar;

        initBarView();
        initMsgInput(bottomBar);
        refreshBottomBar();
        addRewardButton(bottomBar);
        refreshForbidState();
        addToolBoxPresenter(getBarWidth());
        if (isRewardEnabled()) {
            initAnswerButton();
        }
    }

    private void refreshBottomBar() {
        bottomBar.refresh();
    }

    protected void initBarView() {
        bottomBar.reset();
    }

    /**
     * Previous forbid type seen by refreshForbidState; while it is null or empty no change toast
     * is shown.
     */
    private String lastForbidType;

    /**
     * Reads room info and role from the shared view model. If there is no room info, nothing
     * changes. Otherwise "all" forbids everyone, "ordinary" forbids unless the user's role is
     * enabled, and "off", any other value or null lifts the forbid flag.
     */
    private void refreshForbidState() {
        LiveRoomViewModel liveRoomViewModel = LiveRoomDataManager.getInstance().getLiveRoomViewModel();

        IMRoomInfoModel roomInfo = null;
        UserRoleInfo userRole = null;
        if (liveRoomViewModel != null) {
            RoomInformationModel roomInformationModel = liveRoomViewModel.getRoomInformationLiveData();
            if (roomInformationModel != null) {
                roomInfo = roomInformationModel.getRoomInfo();
            }
            userRole = liveRoomViewModel.getUserRoleLiveData();
        }

        if (roomInfo != null) {
            // 全员禁言	禁言状态：all：全员禁言
            // 部分禁言	禁言状态：ordinary：部分禁言
            // 禁言解除	禁言状态：off：发言正常，封禁解除
            String newForbidType = roomInfo.getForbidType();
            // A toast only shows when a known previous type differs from a non-null new one, for
            // example "off" to "all"; an unknown new type is recorded silently.
            if (!TextUtils.isEmpty(lastForbidType) && newForbidType != null && !lastForbidType.equals(newForbidType)) {
                switch (newForbidType) {
                    case "all":
                        ToastUtils.showToast(getContext(), getContext().getString(R.string.live_room_forbid_type_open_all_success));
                        break;
                    case "ordinary":
                        ToastUtils.showToast(getContext(), getContext().getString(R.string.live_room_forbid_type_open_ordinary_success));
                        break;
                    case "off":
                        ToastUtils.showToast(getContext(), getContext().getString(R.string.live_room_forbid_type_close_success));
                        break;
                }
            }
            lastForbidType = newForbidType;

            if ("all".equals(newForbidType)) {
                setForbidSpeak(true);
            } else if ("ordinary".equals(newForbidType)) {
                if (userRole != null && userRole.isEnabled()) {
                    setForbidSpeak(false);
                } else {
                    setForbidSpeak(true);
                }
            } else {
                setForbidSpeak(false);
            }
        }
    }

    /**
     * Room owners bypass the forbid check: ownership means the room's uid equals the logged-in
     * uid, and an empty uid never matches.
     */
    private void initAnswerButton() {
        bottomBar.addItem(R.drawable.live_room_bottom_bar_answer_btn,
                          R.id.live_room_bottom_bar_toogle_input)
                .setOnClickListener(new SafeClickListener() {
                    @Override
                    public void onSafeClick(View v) {
                        RoomInformationModel roomInformationLiveData = LiveRoomDataManager.getInstance().getLiveRoomViewModel().getRoomInformationLiveData();
                        boolean isCurrentUserOwner = false;
                        if (roomInformationLiveData != null) {
                            {
                                IMRoomInfoModel roomInfo = roomInformationLiveData.getRoomInfo();
                                if (roomInfo != null) {
                                    String creatorId = roomInfo.getUid();
                                    if (!TextUtils.isEmpty(creatorId) && creatorId.equals(LoginPrefs.getUid())) {
                                        isCurrentUserOwner = true;
                                    }
                                }
                            }
                        }

                        // Forbidden non-owners only get the tip; everyone else is handed to the
                        // star item with the bar as the source view.
                        if (isForbidden && !isCurrentUserOwner) {
                            ToastUtils.showToast(getContext(), R.string.live_room_forbid_speak_tip);
                        } else {
                            if (starItem != null) {
                                starItem.onClick(bottomBar);
                            }
                        }

                    }
                });
    }

    public Context getContext() {
        return context;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * The width passed in is the one the presenter is built with; attachToolBox is the point
     * subclasses can override.
     */
    protected void addToolBoxPresenter(int inputWidth) {
        ToolBoxPresenter toolBoxPresenter = new ToolBoxPresenter(inputWidth);
        attachToolBox(toolBoxPresenter);
    }

    /**
     * The bar is passed as parent only so inflation produces its layout params; the cast assumes
     * they are RelativeLayout params. The default click listener set here is replaced by
     * setForbidSpeak(true) and setIconVisible.
     */
    private void initMsgInput(DynamicBar bottomBar) {
        msgInputContainer = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.live_room_msg_input, bottomBar, false);
        inputText = msgInputContainer.findViewById(R.id.msg_input);
        inputText.setHint(getContext().getString(R.string.live_room_talk_with_our));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) msgInputContainer.getLayoutParams();
        bottomBar.addView(msgInputContainer, R.id.live_room_bottom_bar_msg_input_view, layoutParams);
        msgInputContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (starItem != null) {
                    starItem.onClick(inputText);
                }
            }
        });
    }

    /**
     * discription: 计算输入框的宽度
     */
    protected int calculateInputWidth() {
        // Screen width minus one image button width per right-side view minus a 15dp margin on
        // each side. Example: 1080px screen, 120px buttons, 3 right views and 15dp = 45px gives
        // 1080 - 360 - 90 = 630. Nothing clamps the result, so many buttons can make it zero or
        // negative.
        int i = DensityUtils.getScreenWidth(context);
        int imageBtnWidth = bottomBar.getImageBtnWidth();
        int v = bottomBar.getRightViewCount();
        int space = CacheChecker.dp2px(context, 15);
        int width = i - v * imageBtnWidth - space * 2;
        String s = "本次设置输入框宽度为：";
        s += width;
        return width;
    }

    @Override
    public String getInputText() {
        return inputText.getText().toString();
    }

    /**
     * Reached here only through initBaseButtons. The click is dropped if no BottomBarView has been
     * set.
     */
    protected void initStarButton() {
        if (showStar) {
            View view = getBottomBar().addSecondaryItem(R.drawable.live_room_bottom_bar_star, R.id.live_room_bottom_bar_star);
            view.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    if (bottomBarView != null) {
                        bottomBarView.onStarClick();
                    }
                }
            });
        }
    }

    /**
     * 加入角色的按钮（含打赏按钮）和购物车，再按角色摆放栏的位置。
     */
    protected void addRewardButton(DynamicBar bottomBar) {
        // Template order: role buttons are created, then their views bound, then the shop cart
        // added, and finally the vertical offset applied. The base hooks are empty, so a plain
        // subclass adds nothing here.
        initButtons(bottomBar);
        bindViews(bottomBar);
        initBottomBar();
        setBottomOffset(getBottomOffset());
    }

    /** 角色的按钮 */
    protected void initButtons(DynamicBar dynamicBar) {
    }

    /** 角色自建的按钮视图 */
    protected void bindViews(DynamicBar bar) {
    }

    protected void initBottomBar() {
        initShopCart();
    }

    /** 购物车入口，由有购物车的角色加入 */
    protected void initShopCart() {
    }

    /** 各角色共有的按钮 */
    protected void initBaseButtons() {
        initStarButton();
    }

    /** 栏离底部的偏移，负数把栏抬高 */
    protected int getBottomOffset() {
        return 0;
    }

    protected void setBottomOffset(int bottomOffset) {
        bottomBar.setTranslationY(bottomOffset);
    }

    /** 输入框的宽度 */
    protected int getBarWidth() {
        return calculateInputWidth();
    }

    /** 栏是否不论状态都显示 */
    protected boolean shouldShowBar() {
        return false;
    }

    protected void setVisible(boolean visible) {
        bottomBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示栏上的按钮，并拦截输入框：点击交给 callback（如去登录）。
     */
    protected void setIconVisible(boolean visible, final InputInterceptContainer.InputInterceptCallback callback) {
        setVisible(visible);
        msgInputContainer.setOnClickListener(v -> callback.onIntercept());
    }

    /**
     * The passed context is not used; getContext() is, and the 0×0 params are overwritten to 40dp
     * by createRewardButton.
     */
    protected ImageView createIconView(Context context) {
        return createRewardButton(new RelativeLayout.LayoutParams(0, 0));
    }

    /**
     * 状态变化：刷新麦克风按钮，栏随状态显示或隐藏（shouldShowBar 的角色一直显示）。
     */
    public void setState(BottomBarState state) {
        refreshMicState(state);
        setVisible(shouldShowBar() || state.isVisible());
    }

    public void refreshMicState(BottomBarState state) {
    }

    @Override
    public void setListener(OnServerSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void setInputHint(String hintText) {
        inputText.setHint(hintText);
    }

    @Override
    @CallSuper
    public void release() {
        context = null;
        bottomBar = null;
    }

    /**
     * The presenter receives both the container and the text view, so it needs initMsgInput to
     * have run.
     */
    protected void attachToolBox(ToolBoxPresenterContract toolBoxPresenter) {
        toolBoxPresenter.attach(msgInputContainer, inputText);
    }

    protected void setForbidSpeak(boolean isForbidden) {
        setForbidSpeak(isForbidden, null);
    }

    /**
     * Turning the forbid on swaps the input's click listener for the tip toast plus optional
     * callback and changes the hint. Turning it off only clears the flag.
     */
    protected void setForbidSpeak(boolean isForbidden, final InputInterceptContainer.InputInterceptCallback callback) {
        this.isForbidden = isForbidden;
        if (isForbidden) {
            //拦截输入框点击，并设置禁言提示语
            msgInputContainer.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ToastUtils.showToast(getContext(), R.string.live_room_forbid_speak_tip);
                    if (callback != null) {
                        callback.onIntercept();
                    }
                }
            });
            inputText.setHint(getContext().getString(R.string.live_room_forbid_now));
        }
    }

    @Override
    public void setStarItem(InputBarStarItem starItem) {
        this.starItem = starItem;
    }

    @Override
    public void setBottomBarView(BottomBarView bottomBarView) {
        this.bottomBarView = bottomBarView;
    }

    @Override
    public void setBottomBarState(BottomBarState state) {
        setState(state);
    }

    /**
     * Base roles return false, so init adds no answer button for them.
     */
    protected boolean isRewardEnabled() {
        return false;
    }

    /**
     * Mutates the passed params into a 40dp square with a 5dp right margin. It uses an animated
     * APNG when the view model reports an applied call gift and a static image otherwise.
     */
    ImageView createRewardButton(RelativeLayout.LayoutParams layoutParams) {
        ImageView rewardButton = new ImageView(getContext());
        layoutParams.height = DensityUtils.dp2px(getContext(), 40);
        layoutParams.width = DensityUtils.dp2px(getContext(), 40);
        layoutParams.setMargins(0,0, DensityUtils.dp2px(getContext(), 5),0);
        rewardButton.setLayoutParams(layoutParams);
        if(LiveRoomDataManager.getInstance().getLiveRoomViewModel().isHasApplyCallGift()){
            ResourceStreamLoader streamLoader = new ResourceStreamLoader(context, R.drawable.live_reward_animation);
            APNGDrawable apngDrawable = new APNGDrawable(streamLoader);
            rewardButton.setImageDrawable(apngDrawable);
        }else {
            rewardButton.setImageResource(R.drawable.live_room_bottom_bar_reward_btn);
        }
        return rewardButton;
    }

    /**
     * Package-private access for subclasses in this package; null after release.
     */
    DynamicBar getBottomBar() {
        return bottomBar;
    }
}
