/*
 * Gson model of the user's coin balance; coin_num is kept as the server's string, not parsed into
 * a number.
 */
package com.lanvovo.dashi.pay.internal.ingot.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user's coin (ingot) balance.
 */
public class UserCoinModel implements Serializable {
    @SerializedName("coin_num")
    private String coinNum;

    public String getCoinNum() {
        return coinNum;
    }
}
