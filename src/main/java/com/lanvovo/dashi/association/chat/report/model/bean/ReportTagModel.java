/*
 * Gson maps the id and name keys of one report reason into read-only fields.
 */
package com.lanvovo.dashi.association.chat.report.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A reason a room can be reported for.
 */
public class ReportTagModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
