package com.lanvovo.dashi.livestream.model;

/**
 * 直播间 IM 自定义消息（IMExpnoticeModel）
 */
public class IMExpnoticeModel extends IIMBaseModel {

    @com.google.gson.annotations.SerializedName("msg")
    private String msg;

    /** The notice about the user's experience. */
    public String getMsg() {
        return msg;
    }
}
