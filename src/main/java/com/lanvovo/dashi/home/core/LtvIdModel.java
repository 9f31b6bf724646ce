package com.lanvovo.dashi.home.core;

import com.google.gson.annotations.SerializedName;

/**
 * The user's LTV tracking id.
 */
public class LtvIdModel {

    @SerializedName("ltv_id")
    private String ltvId;

    public String getLtvId() {
        return ltvId;
    }
}
