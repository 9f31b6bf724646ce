package com.lanvovo.dashi.live.enums;

/**
 * 直播间模式
 */
public enum RoomModeEnum {
    /** 语音直播 */
    AUDIO,
    /** 视频直播 */
    VIDEO
}
