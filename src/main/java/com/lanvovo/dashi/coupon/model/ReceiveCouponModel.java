/*
 * Holds the reply to a coupon claim, namely the user's coupon id and the coupon's end time, read
 * from their snake_case JSON keys.
 */
package com.lanvovo.dashi.coupon.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ReceiveCouponModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after the class is recompiled.
     */
    private static final long serialVersionUID = 2471038145913222491L;
    @SerializedName("coupon_end_time")
    @Expose
    private long couponEndTime;
    @SerializedName("user_coupon_id")
    @Expose
    private String userCouponId;

    public long getCouponEndTime() {
        return couponEndTime;
    }

    public String getUserCouponId() {
        return userCouponId;
    }

    public void setCouponEndTime(long couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public void setUserCouponId(String userCouponId) {
        this.userCouponId = userCouponId;
    }
}
