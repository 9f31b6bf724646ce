package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The left-time tip of a running call: the prompt to show and until when it stays quiet.
 */
public class LeftTimeTipModel implements Serializable {
    @SerializedName("called_wait_close_at")
    private long calledWaitCloseAt;
    @SerializedName("tip_type")
    private String tipType;

    public long getCalledWaitCloseAt() {
        return calledWaitCloseAt;
    }

    public String getTipType() {
        return tipType;
    }
}
