package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：警告消息
 */
public class IMAlertMsgModel extends IIMBaseModel {
}
