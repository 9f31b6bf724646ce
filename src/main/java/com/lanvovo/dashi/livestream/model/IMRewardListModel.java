package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：打赏榜
 */
public class IMRewardListModel extends IIMBaseModel {
}
