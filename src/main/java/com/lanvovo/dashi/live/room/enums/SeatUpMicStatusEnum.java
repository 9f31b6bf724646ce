/*
 * Two mic states for a user on a seat: playing or closed.
 */
package com.lanvovo.dashi.live.room.enums;

/**
 * 麦上用户的麦克风状态
 */
public enum SeatUpMicStatusEnum {
    PLAYING,
    CLOSE_MIC
}
