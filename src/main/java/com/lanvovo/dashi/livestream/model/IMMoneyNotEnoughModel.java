package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：余额不足
 */
public class IMMoneyNotEnoughModel extends IIMBaseModel {
}
