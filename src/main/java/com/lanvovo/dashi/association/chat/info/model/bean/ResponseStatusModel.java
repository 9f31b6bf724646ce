package com.lanvovo.dashi.association.chat.info.model.bean;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.livestream.model.IMSendUserModel;

import java.io.Serializable;

/**
 * The outcome of a community write: whether the server took it. The room info answer also carries the
 * asking user's profile in the room (IM id and signature, freeze state).
 */
public class ResponseStatusModel implements Serializable {
    @SerializedName("status")
    private boolean status;
    @SerializedName("user_info")
    private IMSendUserModel userInfo;

    public boolean isStatus() {
        return status;
    }

    public IMSendUserModel getUserInfo() {
        return userInfo;
    }
}
