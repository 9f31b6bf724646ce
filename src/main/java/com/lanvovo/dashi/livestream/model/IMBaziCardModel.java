package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：八字卡片
 */
public class IMBaziCardModel extends IIMBaseModel {
}
