/*
 * Plain data for one room-entry event: name, VIP flag, avatar URL, level and extra text, read by
 * the enter adapter when it binds a view.
 */
package com.lanvovo.dashi.live.room.widget.danmu.enter;

public class UserEnterInfo {

    private String userName;

    private String avatarUrl;

    private String extra;

    private boolean vip;

    private int level;

    /**
     * Parameter order (name, vip, avatar, level, extra) differs from the field order, so callers
     * must follow this signature.
     */
    public UserEnterInfo(String userName, boolean vip, String avatarUrl, int level, String extra) {
        this.userName = userName;
        this.vip = vip;
        this.avatarUrl = avatarUrl;
        this.level = level;
        this.extra = extra;
    }

    public boolean isVip() {
        return vip;
    }

    public String getUserName() {
        return userName;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Returns this so calls can be chained; the other setters return nothing, and the avatar URL
     * has no setter.
     */
    public UserEnterInfo setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
