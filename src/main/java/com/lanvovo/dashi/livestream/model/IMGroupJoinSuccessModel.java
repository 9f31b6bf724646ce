package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：加群成功
 */
public class IMGroupJoinSuccessModel extends IIMBaseModel {
}
