package com.lanvovo.dashi.live.room.user;

/**
 * 直播间用户数据，由 LiveRoomDataManager 持有。
 */
public class RoomUserViewModel {
}
