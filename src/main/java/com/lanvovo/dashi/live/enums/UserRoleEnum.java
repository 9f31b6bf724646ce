package com.lanvovo.dashi.live.enums;

/**
 * 直播间用户角色
 */
public enum UserRoleEnum {
    /** 主播老师 */
    TEACHER,
    /** 未登录的游客 */
    VISITOR,
    /** 普通用户 */
    NORMAL_USER,
    /** 麦上用户 */
    SEAT_UP_USER,
    /** 排麦中的用户 */
    SEAT_QUEUE_USER,
    /** 排在麦序第一位的用户 */
    SEAT_QUEUE_FIRST_USER
}
