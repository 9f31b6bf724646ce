/*
 * Holds the chat room state read from JSON on entering: both users, whether the room is pinned,
 * the newcomer's free time and whether free consulting is still valid. Any key that is absent
 * leaves its field at the Java default of false, 0 or null.
 */
package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;

/** The chat room's state sent on entering: the user, pinning and the newcomer's free time (seconds). */
public class RoomInfoModel {

    @SerializedName("is_top")
    private boolean top;
    @SerializedName("from_user")
    private RoomUserModel fromUser;
    @SerializedName("to_user")
    private RoomUserModel toUser;
    /**
     * Given in seconds per the class comment; it is 0 when the key is missing.
     */
    @SerializedName("newcomer_over_time")
    private long newcomerOverTime;
    @SerializedName("free_consult_valid")
    private boolean freeConsultValid;

    public boolean isTop() {
        return top;
    }

    public RoomUserModel getFromUser() {
        return fromUser;
    }

    public RoomUserModel getToUser() {
        return toUser;
    }

    public long getNewcomerOverTime() {
        return newcomerOverTime;
    }

    public boolean isFreeConsultValid() {
        return freeConsultValid;
    }
}
