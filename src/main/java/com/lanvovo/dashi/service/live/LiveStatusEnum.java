package com.lanvovo.dashi.service.live;

/**
 * 直播间状态通知里的状态。
 */
public enum LiveStatusEnum {
    /** 直播被冻结（暂停） */
    FREEZE,
    /** 直播恢复 */
    RESTORE
}
