package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One past call of the user: the other side, when it began and how long it lasted (seconds).
 */
public class CallRecordModel implements Serializable {
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("called_at")
    private long calledAt;
    @SerializedName("duration")
    private long duration;

    public String getNickname() {
        return nickname;
    }

    public long getCalledAt() {
        return calledAt;
    }

    public long getDuration() {
        return duration;
    }
}
