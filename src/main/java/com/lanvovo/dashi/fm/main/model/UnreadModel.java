package com.lanvovo.dashi.fm.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * The number of the user's unread FM messages.
 */
public class UnreadModel {
    @SerializedName("unread")
    private int unread;

    public int getUnread() {
        return unread;
    }
}
