package com.lanvovo.dashi.livestream.model;

/**
 * 用户打赏元宝
 */
public class IMUserRewardCoinModel extends IIMBaseModel {
    /** Coins the reward costs. */
    private String coin;
    private String icon;
    private String description;
    private String price;

    public String getCoin() {
        return coin;
    }

    public String getIcon() {
        return icon;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }
}
