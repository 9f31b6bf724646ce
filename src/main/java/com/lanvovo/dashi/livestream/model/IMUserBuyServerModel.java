package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：用户购买服务
 */
public class IMUserBuyServerModel extends IIMBaseModel {
}
