package com.lanvovo.dashi.livestream.model;

/**
 * 直播间 IM 自定义消息（优惠券卡片）
 */
public class IMCouponModel extends IIMBaseModel {
}
