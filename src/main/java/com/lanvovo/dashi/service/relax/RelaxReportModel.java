package com.lanvovo.dashi.service.relax;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One relax session report: the tool, its minutes and when it was made.
 */
public class RelaxReportModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("minute")
    private int minute;
    @SerializedName("created_at")
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public int getMinute() {
        return minute;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
