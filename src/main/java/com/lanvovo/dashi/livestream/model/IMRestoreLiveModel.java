package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：恢复直播
 */
public class IMRestoreLiveModel extends IIMBaseModel {
}
