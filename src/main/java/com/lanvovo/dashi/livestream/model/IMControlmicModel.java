package com.lanvovo.dashi.livestream.model;

/**
 * 控麦消息
 */
public class IMControlmicModel extends IIMBaseModel {
}
