/*
 * Reads and changes the top bar's follow state for the room's host. isFollowed reads the host info
 * from the shared room-information data. followHost sends a follow request for the room owner's
 * uid through the mine service. On success, it marks the host info on RoomComponentHost's room
 * info as followed.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.Context;

import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.contract.view.TopBarView;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;
import com.lanvovo.dashi.live.room.view.popup.FollowCallback;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpErrorParser;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.Collections;

/**
 * 直播间顶部栏组件：主播信息与关注
 */
public class TopBarComponent implements TopBarView {

    public Context getContext() {
        return RoomComponentHost.getInstance().getContext();
    }

    /** 是否已关注主播；还没有主播信息时为 null */
    public Boolean isFollowed() {
        RoomInformationModel information = LiveRoomDataManager.getInstance().getLiveRoomViewModel().getRoomInformationLiveData();
        if (information == null || information.getRoomInfo() == null) {
            return null;
        }
        IMSendUserModel host = information.getRoomInfo().getHostInfo();
        // There are three outcomes: null when the host is unknown, otherwise the host's follow
        // flag.
        return host == null ? null : host.isFollow();
    }

    /**
     * 关注主播：成功后记下已关注，提示，并把现在的关注状态交给 callback；失败时提示错误。
     */
    public void followHost(FollowCallback followCallback) {
        // The room info is captured once. The map below updates this same object rather than
        // looking it up again.
        IMRoomInfoModel roomInfo = RoomComponentHost.getInstance().getRoomInfo();
        MineService mineService = (MineService) RouterHelper.navigate("/mines/main");
        mineService.requestFollowInObservable(getContext(), TopBarComponent.class.getName(),
                        Collections.singletonList(roomInfo.getUid()))
                .compose(RxSchedulers.ioToMain())
                .map(model -> {
                    // The flag is set only when the request succeeds and host info exists. The
                    // value passed on is the response's success flag in every case.
                    if (model.success() && roomInfo.getHostInfo() != null) {
                        roomInfo.getHostInfo().setFollow(true);
                    }
                    return model.success();
                })
                .compose(RxSchedulers.bindLifecycle(RoomComponentHost.getInstance().getLifecycleOwner()))
                .subscribe(new FollowSuccessConsumer(this, followCallback),
                        error -> ToastUtils.showToast(getContext(), HttpErrorParser.parse(error).getMsg()));
    }
}
