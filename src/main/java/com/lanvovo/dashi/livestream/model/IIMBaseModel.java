/*
 * Base of the room's custom IM message models, holding the sender every message shares, which Gson
 * fills from send_user.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 直播间 IM 自定义消息的基类
 */
public abstract class IIMBaseModel implements Serializable {

    /** 发送者 */
    @SerializedName("send_user")
    private IMSendUserModel sendUser;

    public IMSendUserModel getSendUser() {
        return sendUser;
    }

    public void setSendUser(IMSendUserModel sendUser) {
        this.sendUser = sendUser;
    }

    /** 发送者是否主播 */
    public boolean isHost() {
        // False when there is no sender; the comparison is case-sensitive.
        return sendUser != null && "host".equals(sendUser.getRole());
    }
}
