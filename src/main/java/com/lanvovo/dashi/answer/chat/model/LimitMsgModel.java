package com.lanvovo.dashi.answer.chat.model;

import com.google.gson.annotations.SerializedName;

/** The free chat's limit notice: action "1" turns it on with its text. */
public class LimitMsgModel {

    @SerializedName("action")
    private String action;
    @SerializedName("text")
    private String text;

    public String getAction() {
        return action;
    }

    public String getText() {
        return text;
    }
}
