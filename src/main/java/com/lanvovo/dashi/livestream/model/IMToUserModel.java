/*
 * Names the receiver of an IM message by its uid, read from the uid key.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * IM 消息：消息接收人
 */
public class IMToUserModel implements java.io.Serializable {
    @SerializedName("uid")
    private String uid;

    public String getUid() {
        return uid;
    }
}
