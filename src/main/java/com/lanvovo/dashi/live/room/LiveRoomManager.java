/*
 * Singleton shared across the process that holds two flags for the current room, video mode and
 * whether the user is inside a room, and gives access to the room's component provider. The flags
 * change only through their setters and read false before any set.
 */
package com.lanvovo.dashi.live.room;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.lanvovo.dashi.live.room.view.RoomComponentProvider;

/**
 * 当前直播间的状态（是否视频直播间等）
 */
public class LiveRoomManager {

    /**
     * Created when the class loads, so getInstance needs no lazy setup.
     */
    private static final LiveRoomManager INSTANCE = new LiveRoomManager();

    private boolean videoLive;

    private boolean roomOpen;

    public static LiveRoomManager getInstance() {
        return INSTANCE;
    }

    /** 是否视频直播间（否则为语音直播间） */
    public boolean isVideoRoom() {
        return videoLive;
    }

    public void setVideoLive(boolean videoLive) {
        this.videoLive = videoLive;
    }

    /** 是否在直播间里（进房后到离开前） */
    public boolean isRoomOpen() {
        return roomOpen;
    }

    public void setRoomOpen(boolean roomOpen) {
        this.roomOpen = roomOpen;
    }

    /** 连麦时长在不计时时是否隐藏（视频直播间隐藏） */
    public boolean isConnectTimeHidden() {
        // Returns the same flag as isVideoRoom, so it follows every setVideoLive call.
        return videoLive;
    }

    /** 当前直播间的上下文 */
    public RoomContext getRoomContext() {
        return RoomContext.INSTANCE;
    }

    /** 直播间的上下文：组件由直播间组件的注册表提供 */
    public static class RoomContext {
        private static final RoomContext INSTANCE = new RoomContext();

        public RoomComponentProvider getRoomComponentProvider() {
            // Returns the RoomComponentHost singleton, not a separate object for each room.
            return RoomComponentHost.getInstance();
        }
    }
}
