/*
 * Two room kinds, audio and video, with no further data.
 */
package com.lanvovo.dashi.live.enums;

/**
 * 直播间类型
 */
public enum RoomTypeEnum {
    AUDIO, VIDEO
}
