/*
 * A service message row that Gson maps from id, title, label, created_time and is_read. Only
 * isRead can change, through setRead, which the message page calls after the server accepts a
 * read.
 */
package com.lanvovo.dashi.message.service.model;

import com.google.gson.annotations.SerializedName;

/**
 * A service notice: its type title and label text.
 */
public class ServerMessageModel {

    private String id;

    private String title;

    private String label;

    @SerializedName("created_time")
    private String createdTime;

    @SerializedName("is_read")
    private boolean isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
