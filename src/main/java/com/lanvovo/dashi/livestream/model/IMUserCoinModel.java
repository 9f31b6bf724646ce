/*
 * Carries a user's coin count, read from the coin_num key and kept as a string.
 */
package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：用户元宝
 */
public class IMUserCoinModel extends IIMBaseModel {
    @com.google.gson.annotations.SerializedName("coin_num")
    private String coinNum;

    public String getCoinNum() {
        return coinNum;
    }
}
