/*
 * Implements DrawerHelper for the room. setRoomParams stores the host, room and live ids that
 * showRewardDrawer later passes to RewardPanelDialog, so it must be called first or the panel gets
 * nulls. applyCall submits a seat application for the logged-in user through the provider's user
 * operation component, and on success refreshApplyCallStatus asks RoomViewModel to operate the
 * seat. Both calls work on IO and deliver on the main thread, and errors are only printed.
 */
package com.lanvovo.dashi.live.room.ui.helper.impl;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lanvovo.dashi.live.room.ui.component.base.RoomViewModel;
import com.lanvovo.dashi.live.room.view.RoomComponentProvider;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.livestream.model.IMUserRewardCoinModel;
import com.lanvovo.dashi.reward.ConfigOption;
import com.lanvovo.dashi.reward.RewardPanelDialog;
import com.lanvovo.dashi.reward.drawer.DrawerHelper;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import io.reactivex.functions.Consumer;

/**
 * 直播间礼物面板的入口：记住打赏对象和面板配置，打开礼物面板（{@link RewardPanelDialog}）
 */
public class RoomHelper implements DrawerHelper {

    private final View rootView;
    private final ConfigOption option;
    private final RoomComponentProvider provider;
    private final Fragment fragment;
    private final Consumer<IMUserRewardCoinModel> rewardCoinCallback;
    private String hostUid;
    private String roomId;
    private String liveId;

    public RoomHelper(View rootView, ConfigOption option, RoomComponentProvider provider, Fragment fragment,
                      Consumer<IMUserRewardCoinModel> rewardCoinCallback) {
        this.rootView = rootView;
        this.option = option;
        this.provider = provider;
        this.fragment = fragment;
        this.rewardCoinCallback = rewardCoinCallback;
    }

    @Override
    public void setRoomParams(String hostUid, String roomId, String liveId) {
        this.hostUid = hostUid;
        this.roomId = roomId;
        this.liveId = liveId;
    }

    /** 当前用户用连麦礼物申请麦位（免排队），之后刷新麦位 */
    @Override
    public void applyCall(String hostUid) {
        // The send user can be null; the nickname and avatar are then sent as null.
        IMSendUserModel me = provider.getSendUser();
        String uid = LoginPrefs.getUserId();
        // The application id is "gift-" followed by the uid, so uid 123 gives "gift-123".
        provider.getUserOperationComponent()
                .submitSeatApply(me == null ? null : me.getNickname(), me == null ? null : me.getAvatar(),
                        "gift-" + uid, true)
                .compose(RxSchedulers.ioToMain())
                .subscribe(result -> refreshApplyCallStatus(), Throwable::printStackTrace);
    }

    @Override
    public void refreshApplyCallStatus() {
        // The returned value is ignored; only errors are printed.
        new RoomViewModel().operateSeat(LoginPrefs.getUserId(), true).compose(RxSchedulers.ioToMain())
                .subscribe(done -> { }, Throwable::printStackTrace);
    }

    @Override
    public void showRewardDrawer() {
        // The cast requires the root view's context to be a FragmentActivity; any other context
        // throws ClassCastException.
        new RewardPanelDialog((FragmentActivity) rootView.getContext(), hostUid, roomId, liveId).show();
    }

    public String getHostUid() {
        return hostUid;
    }

    public ConfigOption getOption() {
        return option;
    }
}
