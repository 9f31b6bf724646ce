package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A chat message as the chat socket and the message list send it: its kind and, in the subclasses, its parts.
 */
public class SendMsgModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("msg_type")
    private int msgType;

    /** Who sent the message. */
    @SerializedName("from_uid")
    private String fromUid;

    /** The sender's avatar. */
    private String avatar;

    public int getMsgType() {
        return msgType;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }
}
