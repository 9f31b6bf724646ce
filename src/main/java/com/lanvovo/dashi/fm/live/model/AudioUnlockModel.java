package com.lanvovo.dashi.fm.live.model;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to unlocking an audio: a message for the user, if any.
 */
public class AudioUnlockModel {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
