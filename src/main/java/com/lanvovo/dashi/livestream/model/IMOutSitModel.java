package com.lanvovo.dashi.livestream.model;

/**
 * 下麦消息
 */
public class IMOutSitModel extends IIMBaseModel {
}
