package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：用户打赏
 */
public class IMUserRewardModel extends IIMBaseModel {
}
