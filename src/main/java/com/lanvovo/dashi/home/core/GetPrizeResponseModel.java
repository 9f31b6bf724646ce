package com.lanvovo.dashi.home.core;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to claiming a prize: which prize was claimed.
 */
public class GetPrizeResponseModel {
    @SerializedName("prize_id")
    private String prizeId;

    public String getPrizeId() {
        return prizeId;
    }
}
