package com.lanvovo.dashi.home.core;

import com.google.gson.annotations.SerializedName;

/**
 * The user's latest voice call with a teacher and how it ended.
 */
public class CallRecentModel {
    /** The call was cancelled before the teacher answered. */
    public static final String STATUS_CANCEL = "cancel";
    /** The teacher never answered. */
    public static final String STATUS_NO_CONNECT = "no_connect";

    @SerializedName("uid")
    private String uid;
    @SerializedName("voc_status")
    private String vocStatus;

    /** The teacher's uid. */
    public String getUid() {
        return uid;
    }

    public boolean isVocCancelOrNoConnect() {
        return STATUS_CANCEL.equals(vocStatus) || STATUS_NO_CONNECT.equals(vocStatus);
    }
}
