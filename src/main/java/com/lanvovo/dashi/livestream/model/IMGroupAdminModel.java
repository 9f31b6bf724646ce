package com.lanvovo.dashi.livestream.model;

/**
 * 直播间 IM 自定义消息（IMGroupAdminModel）
 */
public class IMGroupAdminModel extends IIMBaseModel {
}
