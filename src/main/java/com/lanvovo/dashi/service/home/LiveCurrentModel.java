package com.lanvovo.dashi.service.home;

/**
 * The live room the user is in now (shown as the floating live button).
 */
public class LiveCurrentModel {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
