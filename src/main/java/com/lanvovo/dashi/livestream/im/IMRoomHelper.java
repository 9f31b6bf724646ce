package com.lanvovo.dashi.livestream.im;

import com.lanvovo.dashi.live.room.LiveRoomDataManager;
import com.lanvovo.dashi.live.room.model.RoomInformationModel;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;

/**
 * The IM side of a live room: leaving the room's IM group.
 */
public class IMRoomHelper {

    /**
     * Leaves the IM group that entering the room joined (the room's im_group_id, not its room id); the result
     * only matters to the IM, so nobody waits for it. A room other than the one in the room data has no group
     * known here, and nothing is left.
     */
    public static void quitRoom(String roomId) {
        RoomInformationModel information = LiveRoomDataManager.getInstance().getLiveRoomViewModel()
                .getRoomInformationLiveData();
        IMRoomInfoModel room = information == null ? null : information.getRoomInfo();
        if (room == null || roomId == null || !roomId.equals(room.getId())) {
            return;
        }
        IMManagerImpl.quitGroup(room.getImGroupId()).subscribe(result -> { }, error -> { });
    }
}
