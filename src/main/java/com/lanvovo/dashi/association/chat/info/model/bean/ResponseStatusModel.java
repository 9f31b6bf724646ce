package com.lanvovo.dashi.association.chat.info.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The outcome of a community write: whether the server took it.
 */
public class ResponseStatusModel implements Serializable {
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
