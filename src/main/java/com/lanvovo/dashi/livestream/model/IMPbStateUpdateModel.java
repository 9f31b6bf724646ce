package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：PB状态更新
 */
public class IMPbStateUpdateModel extends IIMBaseModel {
}
