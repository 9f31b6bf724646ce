/*
 * Static shortcut that returns the current room's information by delegating to
 * RoomHelperKt.getRoomInfo2.
 */
package com.lanvovo.dashi.live.room.util;

import com.lanvovo.dashi.live.room.queue.RoomHelperKt;
import com.lanvovo.dashi.livestream.model.IMRoomInfoModel;

/**
 * 当前直播间数据的快捷读取。
 */
public class LiveRoomHelper {

    /** 当前直播间的房间资料 */
    public static IMRoomInfoModel getRoomInformation() {
        return RoomHelperKt.getRoomInfo2();
    }
}
