package com.lanvovo.dashi.livestream.model;

/**
 * 直播间 IM 自定义消息（IMHostUnreadMsgModel）
 */
public class IMHostUnreadMsgModel extends IIMBaseModel {
}
