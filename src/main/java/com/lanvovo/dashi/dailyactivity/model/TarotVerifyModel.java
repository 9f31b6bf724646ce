package com.lanvovo.dashi.dailyactivity.model;

import com.google.gson.annotations.SerializedName;

/**
 * A tarot key checked: whether a friend asks the user for help, and the page that helps.
 */
public class TarotVerifyModel {
    @SerializedName("is_help")
    private boolean isHelp;
    @SerializedName("pop_link")
    private String popLink;
    @SerializedName("nickname")
    private String nickname;

    public boolean isHelp() {
        return isHelp;
    }

    public String getPopLink() {
        return popLink;
    }

    public String getNickname() {
        return nickname;
    }
}
