package com.lanvovo.dashi.call.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The answer of a call request that only reports whether it went through.
 */
public class StateModel implements Serializable {
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
