package com.lanvovo.dashi.service.live;

/**
 * 直播间状态通知里的状态。
 */
public enum LiveStatusEnum {
}
