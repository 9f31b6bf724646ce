package com.lanvovo.dashi.service.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A user's VIP state: the level and whether it makes the high service free.
 */
public class VipModel implements Serializable {

    private int level;
    @SerializedName("free_high_service")
    private boolean freeHighService;

    public int getLevel() {
        return level;
    }

    public boolean hasFreeHighService() {
        return freeHighService;
    }
}
