package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：PB框更新
 */
public class IMPbFrameUpdateModel extends IIMBaseModel {
}
