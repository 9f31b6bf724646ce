package com.lanvovo.dashi.call.sort;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A teacher of the call list: who, the price of a minute and whether calls are open now (voc_status 1), else
 * from when.
 */
public class CallTeacherModel implements Serializable {
    @SerializedName("uid")
    private String uid;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("voc_minute_price")
    private String vocMinutePrice;
    @SerializedName("voc_status")
    private int vocStatus;
    @SerializedName("open_time")
    private String openTime;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getVocMinutePrice() {
        return vocMinutePrice;
    }

    public boolean isCallable() {
        return vocStatus == 1;
    }

    public String getOpenTime() {
        return openTime;
    }
}
