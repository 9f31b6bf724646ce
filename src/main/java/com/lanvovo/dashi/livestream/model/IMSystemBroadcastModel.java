/*
 * Carries a system broadcast IM message as two strings, type and msg. Gson fills them and callers
 * can only read them.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * 直播间 IM 自定义消息（IMSystemBroadcastModel）
 */
public class IMSystemBroadcastModel extends IIMBaseModel {
    @SerializedName("type")
    private String type;
    @SerializedName("msg")
    private String msg;


    public String getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }

}
