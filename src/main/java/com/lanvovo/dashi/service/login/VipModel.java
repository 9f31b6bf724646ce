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
    /** Whether this level offers priority service for waiting orders. */
    @SerializedName("is_priority")
    private boolean priority;
    /** Priority requests left this period. */
    @SerializedName("priority_remain_num")
    private int priorityRemainNum;

    public int getLevel() {
        return level;
    }

    public boolean hasFreeHighService() {
        return freeHighService;
    }

    public boolean isPriority() {
        return priority;
    }

    public int getPriorityRemainNum() {
        return priorityRemainNum;
    }
}
