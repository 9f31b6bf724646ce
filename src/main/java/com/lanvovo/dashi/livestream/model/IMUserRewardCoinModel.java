package com.lanvovo.dashi.livestream.model;

/**
 * 用户打赏元宝
 */
public class IMUserRewardCoinModel extends IIMBaseModel {
}
