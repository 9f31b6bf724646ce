package com.lanvovo.dashi.livestream.model;

/**
 * 直播间 IM 自定义消息（特别提醒）
 */
public class IMSpecialRemindModel extends IIMBaseModel {
}
