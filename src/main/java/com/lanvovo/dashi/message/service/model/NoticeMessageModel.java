package com.lanvovo.dashi.message.service.model;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * A system notice; its action and content are handed to the home service on a click.
 */
public class NoticeMessageModel {

    private String id;

    private String title;

    private String content;

    @SerializedName("created_time")
    private String createdTime;

    @SerializedName("is_read")
    private boolean isRead;

    private String action;

    @SerializedName("action_content")
    private JsonElement actionContent;

    /** A notice without an action only shows its text. */
    public boolean doNothing() {
        return TextUtils.isEmpty(action);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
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

    public String getAction() {
        return action;
    }

    public JsonElement getActionContent() {
        return actionContent;
    }
}
