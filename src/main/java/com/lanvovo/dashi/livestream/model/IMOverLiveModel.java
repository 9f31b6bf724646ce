package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：结束直播
 */
public class IMOverLiveModel extends IIMBaseModel {
}
