package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户打赏元宝
 */
public class IMUserRewardCoinModel extends IIMBaseModel {
    @SerializedName("count")
    private int count;


    public int getCount() {
        return count;
    }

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
