/*
 * Gson-mapped pay way from the server, Serializable so it can be put in a Bundle or Intent extra.
 * The binders test mark to find the coin way and show name and description; type and icon_url can
 * be set but are not read back here.
 */
package com.lanvovo.dashi.pay.internal;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One way to pay an order. mark names the way: alipay_app, alipay_wap, wechat_app, wechat_h5 or
 * gold_coin.
 */
public class PayWayModel implements Serializable {
    private String id;
    private String type;
    private String mark;
    private String name;
    private String description;
    @SerializedName("is_recommend")
    private String isRecommend;
    @SerializedName("icon_url")
    private String iconUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * True only for the exact string "yes"; null, "no" or "YES" give false.
     */
    public boolean isRecommend() {
        return "yes".equals(isRecommend);
    }

    public void setIsRecommend(String isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
