package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：服务卡片
 */
public class IMServerCardModel extends IIMBaseModel {
}
