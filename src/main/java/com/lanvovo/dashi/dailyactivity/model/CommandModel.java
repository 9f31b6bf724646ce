/*
 * Gson fills the fields by their @SerializedName keys; there are no setters, so a parsed instance
 * only hands its values out through the getters.
 */
package com.lanvovo.dashi.dailyactivity.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

/**
 * What the server answers for a clipboard command: the popup's content and the action it leads to.
 */
public class CommandModel {

    @SerializedName("is_popup")
    private boolean isPopup;

    @SerializedName("img")
    private String img;

    @SerializedName("content")
    private String content;

    @SerializedName("user")
    private User user;

    @SerializedName("action")
    private String action;

    /**
     * Kept as a raw JsonElement, so an object, array or primitive under action_content all parse
     * without a fixed type.
     */
    @SerializedName("action_content")
    private JsonElement actionContent;

    public boolean isPopup() {
        return isPopup;
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public User getUser() {
        return user;
    }

    public String getAction() {
        return action;
    }

    public JsonElement getActionContent() {
        return actionContent;
    }
}
