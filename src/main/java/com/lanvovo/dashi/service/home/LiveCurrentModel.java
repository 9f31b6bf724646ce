package com.lanvovo.dashi.service.home;

/**
 * The live room the user is in now (shown as the floating live button).
 */
public class LiveCurrentModel {

    private String avatar;
    private boolean anchor;

    /** Whether the user hosts this room. */
    public boolean isAnchor() {
        return anchor;
    }

    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }
    private String title;
    private String username;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @com.google.gson.annotations.SerializedName("is_seat_up")
    private boolean seatUpUser;

    /** Whether the user sits on a seat of this live room. */
    public boolean isSeatUpUser() {
        return seatUpUser;
    }
}
