/*
 * Follow card with a title, a text and a follow state.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间 IM 自定义消息（IMFollowCardModel）
 */
public class IMFollowCardModel extends IIMBaseModel {
    @SerializedName("title")
    private String title;
    @SerializedName("msg")
    private String msg;
    @SerializedName("is_follow")
    private boolean follow;


    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isFollow() {
        return follow;
    }

    /**
     * Follow is the only field with a setter, so the card's state can change locally after
     * parsing.
     */
    public void setFollow(boolean follow) {
        this.follow = follow;
    }

}
