package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：提示消息
 */
public class IMToastMsgModel extends IIMBaseModel {
}
