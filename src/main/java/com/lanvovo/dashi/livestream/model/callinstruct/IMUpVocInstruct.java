/*
 * Reports a change in a call's state for one room. It carries the user, the teacher, the room id,
 * a numeric status and a cause string.
 */
package com.lanvovo.dashi.livestream.model.callinstruct;

import com.google.gson.annotations.SerializedName;

/**
 * 通话状态指令（挂断、拒接、超时等），voc_status 为状态，handle_cause 为原因
 */
public class IMUpVocInstruct extends IMCallInstructModel {
    @SerializedName("uid")
    private String uid;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("voc_roomid")
    private String vocRoomid;
    @SerializedName("voc_status")
    private int vocStatus;
    @SerializedName("handle_cause")
    private String handleCause;

    public String getUid() {
        return uid;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getVocRoomid() {
        return vocRoomid;
    }

    /**
     * The status stays 0 when voc_status is missing, so a missing status looks the same as a
     * status of 0.
     */
    public int getVocStatus() {
        return vocStatus;
    }

    public String getHandleCause() {
        return handleCause;
    }
}
