package com.lanvovo.dashi.live.room;

/**
 * 当前直播间的状态（是否视频直播间等）
 */
public class LiveRoomManager {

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
        return videoLive;
    }
}
