/*
 * Builds and maintains the room's bottom bar for the current user's role and routes the bar's
 * button callbacks. refreshBar runs on create and on every room-information, role or reward-coin
 * event. It derives the role and swaps in a new bar only when the role changed, releasing the old
 * bar first. It then re-inits whichever bar is current against the DynamicBar found in initViews.
 * The edit input dialog is made once and sends its text through the ImComponent. Destroy releases
 * the bar. Reward and shop clicks are gated by the login check, and the mic toggle flips the audio
 * engine and mirrors the result on the bar.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.view.View;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.view.RoomBottomBarView;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarState;
import com.lanvovo.dashi.live.room.widget.bottombar.BottomBarView;
import com.lanvovo.dashi.live.room.widget.bottombar.OnServerSelectListener;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomBottomEditInputBar;
import com.lanvovo.dashi.live.room.widget.bottombar.RoomEditInputDialog;
import com.lanvovo.dashi.live.room.widget.bottombar.input.InputBar;
import com.lanvovo.dashi.live.room.widget.bottombar.input.ShopBottomBar;
import com.lanvovo.dashi.live.room.widget.bottombar.input.TeacherBottomBar;
import com.lanvovo.dashi.live.room.widget.bottombar.input.VisitorBottomBarItem;
import com.lanvovo.dashi.livestream.LiveStreamManager;
import com.lanvovo.dashi.livestream.audioengine.AVEngineService;
import com.talvavan.lingjidashi.base.lib.view.DynamicBar;

import com.lanvovo.dashi.live.LiveRoomStats;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.share.api.Platform;
import com.lanvovo.dashi.share.callback.SimpleShareCallback;
import com.talvavan.lingjidashi.base.lib.config.UrlConfig;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.share.ShareDialog;
import com.talvavan.lingjidashi.base.lib.view.share.ShareHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 直播间底部栏组件：按当前用户在直播间的角色建底部栏（未登录的游客、房主老师、其余用户的购物栏），
 * 房间信息或角色变化时重建，按钮的点击在这里处理。
 */
public class BottomBarComponent extends BaseRoomComponent implements RoomBottomBarView, OnServerSelectListener, BottomBarView {

    /**
     * Container found in initViews; every init call of the bar draws into it.
     */
    private DynamicBar dynamicBar;

    private InputBar bar;

    /**
     * Only set and cleared by the show and reset callbacks and read through isApplyCallGiftShown;
     * nothing here redraws the bar when it changes.
     */
    private boolean applyCallGiftShown;

    /** 输入框弹出的编辑栏：发出的文字进直播间的聊天 */
    private RoomBottomEditInputBar editInputBar;

    @Override
    protected void initViews(View rootView) {
        dynamicBar = rootView.findViewById(R.id.live_room_bottom_bar);
    }

    @Override
    protected void onLifecycleCreate() {
        getDataStore().setLiveRoomDataStoreListener(getClass(), this);
        refreshBar();
    }

    /** 当前的底部栏 */
    public InputBar getBar() {
        return bar;
    }

    /**
     * 角色不变时在原来的栏上重新 init（禁言类型变化时它会提示），角色变了就换一条栏。
     */
    private void refreshBar() {
        UserRoleInfo roleInfo = getLiveRoomViewModel().getUserRoleLiveData();
        // Role precedence: a logged-out user is VISITOR even if role info exists, and the self
        // user is TEACHER regardless of role info. Everyone else takes the role from role info or
        // falls back to NORMAL_USER.
        UserRoleEnum role = !isLoggedIn() ? UserRoleEnum.VISITOR : isSelfUser() ? UserRoleEnum.TEACHER
                : roleInfo != null ? roleInfo.getRole() : UserRoleEnum.NORMAL_USER;
        // Comparing roles keeps the same bar across repeated events, so a role-info update that
        // leaves the role unchanged only re-runs init below.
        if (bar == null || bar.getRole() != role) {
            if (bar != null) {
                bar.release();
            }
            if (role == UserRoleEnum.VISITOR) {
                bar = new VisitorBottomBarItem(this::checkLoginOrRedirect);
            } else if (role == UserRoleEnum.TEACHER) {
                bar = new TeacherBottomBar();
            } else {
                // The shop bar needs role info; when none is stored, a fresh one is built from the
                // derived role.
                bar = new ShopBottomBar(roleInfo != null ? roleInfo : new UserRoleInfo(role));
            }
            bar.setListener(this);
            bar.setBottomBarView(this);
            // The lambda reads the editInputBar field only when tapped, so on the first refresh it
            // can be set before the dialog is created a few lines further down.
            bar.setStarItem(view -> editInputBar.show());
        }
        if (editInputBar == null) {
            // Created once and kept across bar swaps, so the same dialog serves every role's bar.
            editInputBar = new RoomEditInputDialog(getContext(), text -> ((ImComponent) getHost().getImComponent()).sendText(text));
        }
        bar.init(getContext(), getLifecycleOwner(), dynamicBar, editInputBar, true, false);
    }

    @Override
    public void onRoomInformationChanged(RoomInformationModel model) {
        refreshBar();
    }

    @Override
    public void onUserRoleInfoChanged(UserRoleInfo userRole) {
        refreshBar();
    }

    /** 用户打赏了元宝：底部栏的打赏入口随之刷新 */
    @Override
    public void onUserRewardCoin() {
        refreshBar();
    }

    @Override
    public void showApplyCallGiftEntry() {
        applyCallGiftShown = true;
    }

    @Override
    public void resetApplyCallEntry() {
        applyCallGiftShown = false;
    }

    /** 打赏入口是否显示为连麦礼物 */
    public boolean isApplyCallGiftShown() {
        return applyCallGiftShown;
    }

    @Override
    public void onLifecycleDestroy2(com.lanvovo.dashi.live.room.ui.component.base.RoomBaseComponent originComponent) {
        super.onLifecycleDestroy2(originComponent);
        // Nulling the bar means a later refreshBar builds a fresh bar instead of re-initing a
        // released one.
        if (bar != null) {
            bar.release();
            bar = null;
        }
    }

    /** 打赏：游客先去登录；已登录的用户打开直播间的礼物面板，打赏对象是主播 */
    @Override
    public void onReward(UserRoleEnum role) {
        // The reward drawer opens only when the login check returns false.
        if (!checkLoginOrRedirect()) {
            getHost().getHelper().showRewardDrawer();
        }
    }

    @Override
    public void onShopCart(UserRoleEnum role) {
        checkLoginOrRedirect();
    }

    /**
     * 开关自己的麦克风；成功后麦克风按钮随新状态选中或取消。
     */
    @Override
    public Observable<Boolean> toggleMic(UserRoleEnum role) {
        AVEngineService engine = LiveStreamManager.getInstance().getAvEngineService();
        // The requested state is the inverse of the engine's current state; for example, a closed
        // mic gives open as true.
        boolean open = !engine.isMicOpen();
        return engine.setMicEnabled(open).observeOn(AndroidSchedulers.mainThread()).doOnNext(done -> {
            // The bar state is updated only for a true result; a false result leaves the button as
            // it was.
            if (done && bar != null) {
                BottomBarState state = new BottomBarState();
                state.setVisible(open);
                bar.setBottomBarState(state);
            }
        });
    }

    @Override
    public void onRewardClick(UserRoleEnum role) {
        onReward(role);
    }

    @Override
    public void onShopCartClick(UserRoleEnum role) {
        onShopCart(role);
    }

    @Override
    public Observable<Boolean> checkTagPermission(String tag, UserRoleEnum roleEnum) {
        // Both permission checks answer with the login state alone and ignore the tag and role.
        return Observable.just(isLoggedIn());
    }

    @Override
    public Observable<Boolean> checkVisitorPermission(UserRoleEnum roleEnum) {
        return Observable.just(isLoggedIn());
    }

    /** 分享：选平台分享本场直播的网页，分享成功由 ShareHelper 向后台记录；分享不成（如没装该应用）时提示 */
    @Override
    public void onShare(UserRoleEnum role) {
        IMRoomInfoModel room = getRoomInfoModel();
        // Without host info, the nickname and avatar are empty strings rather than null.
        String host = room.getHostInfo() == null ? "" : room.getHostInfo().getNickname();
        String avatar = room.getHostInfo() == null ? "" : room.getHostInfo().getAvatar();
        // The page link is the live-room page URL with live_id appended as a query parameter.
        ShareHelper.shareWebPageRecorded(getActivity(), UrlConfig.PAGE_URL_LIVE_ROOM + "?live_id=" + room.getLiveId(),
                room.getTitle(), host, avatar, new ShareDialog.ShareInfo("live_room", room.getId(), room.getLiveId()),
                new SimpleShareCallback() {
                    @Override
                    public void onSuccess(Platform platform) {
                        LiveRoomStats.trackShare(getContext(), room.getLiveId(), room.getUid(), room.getId());
                    }

                    @Override
                    public void onError(Platform platform, Throwable t) {
                        ToastUtils.show(getContext(), getFormattedString(R.string.live_room_share_fail, t.getMessage()));
                    }
                });
    }

    // 直播间里没有更多、推荐、邀请、美颜和星星的面板：这些点击不做事。
    @Override public void onMore(UserRoleEnum role) { }
    @Override public void onRecommendServer(UserRoleEnum role) { }
    @Override public void onInvite(UserRoleEnum role) { }
    @Override public void onGiftClick(UserRoleEnum role) { }
    @Override public void onShareClick(UserRoleEnum role) { }
    @Override public void onPayClick(UserRoleEnum role) { }
    @Override public void onMicClick(UserRoleEnum role) { }
    @Override public void onMoreClick(UserRoleEnum role) { }
    @Override public void onBeautyClick(UserRoleEnum role) { }
    @Override public void updateBar(UserRoleEnum role) { }
    @Override public void resetBar(UserRoleEnum role) { }
    @Override public void enableBar(UserRoleEnum role) { }
    @Override public void disableBar(UserRoleEnum role) { }
    @Override public void clearBar() { }
    @Override public void onRoleChanged(UserRoleEnum role) { }
    @Override public void onStarClick() { }
}
