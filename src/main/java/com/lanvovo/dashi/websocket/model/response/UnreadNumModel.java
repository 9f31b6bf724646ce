package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;

/** The count of unread chat messages. */
public class UnreadNumModel {

    @SerializedName("unread_num")
    private int unreadNum;

    public int getUnreadNum() {
        return unreadNum;
    }
}
