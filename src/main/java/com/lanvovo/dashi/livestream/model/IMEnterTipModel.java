package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：进房提示
 */
public class IMEnterTipModel extends IIMBaseModel {
}
