package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：PB时间更新
 */
public class IMPbTimeUpdateModel extends IIMBaseModel {
}
