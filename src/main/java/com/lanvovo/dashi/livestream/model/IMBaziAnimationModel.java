package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：八字排盘动画
 */
public class IMBaziAnimationModel extends IIMBaseModel {
}
