package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.Context;

import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.contract.view.TopBarView;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;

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
        return host == null ? null : host.isFollow();
    }
}
