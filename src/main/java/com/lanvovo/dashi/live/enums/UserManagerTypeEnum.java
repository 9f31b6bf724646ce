package com.lanvovo.dashi.live.enums;

/**
 * 直播间用户列表的类型
 */
public enum UserManagerTypeEnum {
    /** 房间内的用户 */
    ROOM_USER
}
