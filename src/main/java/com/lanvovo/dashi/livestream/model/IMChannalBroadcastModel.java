package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：频道广播
 */
public class IMChannalBroadcastModel extends IIMBaseModel {
}
