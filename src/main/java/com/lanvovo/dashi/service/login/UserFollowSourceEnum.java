package com.lanvovo.dashi.service.login;

/**
 * 关注老师的入口
 */
public enum UserFollowSourceEnum {
    /** 直播间、直播结束页 */
    LIVE_OVER,
    /** 老师主页 */
    UCENTER
}
