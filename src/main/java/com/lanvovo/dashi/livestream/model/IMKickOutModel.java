package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：踢出房间
 */
public class IMKickOutModel extends IIMBaseModel {
}
