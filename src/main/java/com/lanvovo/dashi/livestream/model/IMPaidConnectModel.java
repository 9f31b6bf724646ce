/*
 * Paid connection summary with the duration, the amount spent and the other party's nickname; it
 * is read-only once Gson has filled it.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * IM 消息：付费连麦
 */
public class IMPaidConnectModel extends IIMBaseModel {
    /** 连麦时长（秒） */
    @SerializedName("connect_time")
    private long connectTime;
    /** 花费（元宝） */
    @SerializedName("consume_money")
    private String consumeMoney;
    /** 连麦对方昵称 */
    @SerializedName("nickname")
    private String nickname;

    public long getConnectTime() {
        return connectTime;
    }

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public String getNickname() {
        return nickname;
    }
}
