/*
 * One teacher's entry in a follow request's reply: its id and whether it is now followed, read by
 * Gson from teacher_id and is_follow.
 */
package com.lanvovo.dashi.service.mine;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One teacher of a follow request's answer.
 */
public class FollowTeaRrequestModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("is_follow")
    private boolean follow;

    public String getTeacherId() {
        return teacherId;
    }

    public boolean isFollow() {
        return follow;
    }
}
