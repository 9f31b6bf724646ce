/*
 * Static shortcuts that read the current room information and seat list from the view model of the
 * LiveRoomDataManager singleton. Each call walks the whole chain again without caching and without
 * null checks.
 */
package com.lanvovo.dashi.live.room.queue;

import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;
import com.lanvovo.dashi.livestream.model.IMSeatListModel;

public class RoomHelperKt {

    public static IMSeatListModel getSeatList2() {
        return getRoomInformation().getSeatList();
    }

    public static RoomInformationModel getRoomInformation(){
        return getDataManager().getLiveRoomViewModel().getRoomInformationLiveData();
    }

    public static IMRoomInfoModel getRoomInfo2() {
        return getRoomInformation().getRoomInfo();
    }

    private static LiveRoomDataManager getDataManager() {
        return LiveRoomDataManager.getInstance();
    }
}
