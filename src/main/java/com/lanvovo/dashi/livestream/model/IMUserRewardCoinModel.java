/*
 * Describes a coin-reward IM message: how many were given, whether the gift allows a free call and
 * when that expires, and the gift's coin cost, icon, description and price.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * 用户打赏元宝
 */
public class IMUserRewardCoinModel extends IIMBaseModel {
    /**
     * Stays 0 when the count key is missing.
     */
    @SerializedName("count")
    private int count;

    /** 是否连麦礼物（可免费连麦） */
    @SerializedName("is_apply_call")
    private boolean applyCall;

    /** 连麦礼物的失效时间（秒） */
    @SerializedName("giving_expired_at")
    private long givingExpiredAt;

    public boolean isApplyCall() {
        return applyCall;
    }

    public void setApplyCall(boolean applyCall) {
        this.applyCall = applyCall;
    }

    public long getGivingExpiredAt() {
        return givingExpiredAt;
    }

    public void setGivingExpiredAt(long givingExpiredAt) {
        this.givingExpiredAt = givingExpiredAt;
    }


    public int getCount() {
        return count;
    }

    /** Coins the reward costs. */
    private String coin;
    /**
     * Like coin above, icon, description and price carry no annotation, so Gson matches each one
     * to the JSON key with the same name.
     */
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
