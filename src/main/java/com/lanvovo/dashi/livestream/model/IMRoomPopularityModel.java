package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：房间人气
 */
public class IMRoomPopularityModel extends IIMBaseModel {
}
