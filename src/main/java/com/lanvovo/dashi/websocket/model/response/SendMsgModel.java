package com.lanvovo.dashi.websocket.model.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A chat message as the chat socket and the message list send it: its kind and, in the subclasses, its parts.
 */
public class SendMsgModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("msg_type")
    private String msgType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
