package com.lanvovo.dashi.dailyactivity.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the New Year red packet waits for the user, and what it holds.
 */
public class NewYearPrizeResultModel {
    @SerializedName("should_get")
    private boolean shouldGet;
    @SerializedName("prize")
    private String prize;
    @SerializedName("img")
    private String img;

    public boolean shouldGet() {
        return shouldGet;
    }

    public String getPrize() {
        return prize;
    }

    public String getImg() {
        return img;
    }
}
