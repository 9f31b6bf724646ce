package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：暂停直播
 */
public class IMPauseLiveModel extends IIMBaseModel {
}
