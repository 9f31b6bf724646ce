/*
 * A mutable holder for the room info and seat list, and the argument type of
 * RoomStateListener.onRoomInfoUpdate.
 */
package com.lanvovo.dashi.live.room.model;

import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;

/**
 * 直播间当前信息：房间资料与麦位列表
 */
public class RoomInformationModel {
    /**
     * Either part can be swapped on its own through its setter, so one update need not rebuild the
     * other; both may be null.
     */
    private IMRoomInfoModel roomInfo;
    private IMSeatListModel seatList;

    public RoomInformationModel(IMRoomInfoModel roomInfo, IMSeatListModel seatList) {
        this.roomInfo = roomInfo;
        this.seatList = seatList;
    }

    public IMRoomInfoModel getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(IMRoomInfoModel roomInfo) {
        this.roomInfo = roomInfo;
    }

    public IMSeatListModel getSeatList() {
        return seatList;
    }

    public void setSeatList(IMSeatListModel seatList) {
        this.seatList = seatList;
    }
}
