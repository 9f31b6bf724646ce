/*
 * Signals that a call was connected. It names the user, the teacher and the room id, read from
 * uid, teacher_id and voc_roomid.
 */
package com.lanvovo.dashi.livestream.model.callinstruct;

import com.google.gson.annotations.SerializedName;

/**
 * 通话已接通指令
 */
public class IMVocConnectedModel extends IMCallInstructModel {
    @SerializedName("uid")
    private String uid;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("voc_roomid")
    private String vocRoomid;

    public String getUid() {
        return uid;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getVocRoomid() {
        return vocRoomid;
    }
}
