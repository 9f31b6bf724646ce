/*
 * Copies the room title from the shared room-information data into the title TextView of the
 * host's root view. Room information, its room info and the root view must all exist first. A
 * layout without that TextView is skipped.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.contract.view.RoomStatusView;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;

import android.view.View;
import android.widget.TextView;

import com.lanvovo.dashi.live.R;

/**
 * 直播间状态组件：房间信息变化时刷新标题
 */
public class RoomStateComponent implements RoomStatusView {

    @Override
    public void refresh() {
        RoomInformationModel information = LiveRoomDataManager.getInstance().getLiveRoomViewModel().getRoomInformationLiveData();
        View root = RoomComponentHost.getInstance().getView();
        // If any of these is missing, refresh just returns, so calling it before the data arrives
        // changes nothing.
        if (information == null || information.getRoomInfo() == null || root == null) {
            return;
        }
        IMRoomInfoModel roomInfo = information.getRoomInfo();
        TextView title = root.findViewById(R.id.live_room_title);
        if (title != null) {
            title.setText(roomInfo.getTitle());
        }
    }
}
