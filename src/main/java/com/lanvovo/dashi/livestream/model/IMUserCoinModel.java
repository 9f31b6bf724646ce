package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：用户元宝
 */
public class IMUserCoinModel extends IIMBaseModel {
}
