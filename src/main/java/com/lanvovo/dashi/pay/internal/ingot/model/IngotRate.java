package com.lanvovo.dashi.pay.internal.ingot.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The coin exchange settings the server gives: rate, first-order rebate, whether this channel's
 * version is under review and whether visitors may use the app without login.
 */
public class IngotRate implements Serializable {
    @SerializedName("coin_fxrate")
    private float coinFxrate = 1f;
    @SerializedName("first_order_return")
    private int firstOrderReturn;
    @SerializedName("channel_version_verify")
    private boolean channelVersionVerify;
    @SerializedName("visitor_mode")
    private boolean visitorMode;

    public float getCoinFxrate() {
        return coinFxrate;
    }

    public int getFirstOrderReturn() {
        return firstOrderReturn;
    }

    public boolean isChannelVersionVerify() {
        return channelVersionVerify;
    }

    public boolean isVisitorMode() {
        return visitorMode;
    }
}
