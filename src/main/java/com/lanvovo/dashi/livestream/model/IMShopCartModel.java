package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：购物车
 */
public class IMShopCartModel extends IIMBaseModel {
}
