package com.lanvovo.dashi.livestream.model;

/**
 * 直播间 IM 自定义消息（IMExpnoticeModel）
 */
public class IMExpnoticeModel extends IIMBaseModel {
}
