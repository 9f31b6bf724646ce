package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：用户PB
 */
public class IMUserPbModel extends IIMBaseModel {
}
