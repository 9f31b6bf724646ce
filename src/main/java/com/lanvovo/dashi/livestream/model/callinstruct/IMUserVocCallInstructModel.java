/*
 * Carries a call request between a user and a teacher. It holds the ids of both sides and the
 * room, who started the call, and the terms that decide whether the call can go ahead: whether
 * calling is disabled, the opening time, free-call state, remaining free time, a balance shortfall
 * and the price per minute. It also holds when the invitation ends and the display profiles of
 * both sides. Gson fills every field and callers only read them.
 */
package com.lanvovo.dashi.livestream.model.callinstruct;

import com.google.gson.annotations.SerializedName;

/**
 * 用户发起通话指令：通话双方、是否可通话、免费时长与余额
 */
public class IMUserVocCallInstructModel extends IMCallInstructModel {
    @SerializedName("id")
    private String id;
    @SerializedName("uid")
    private String uid;
    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("voc_roomid")
    private String vocRoomid;
    /**
     * Sent as an int. The fromTeacher() method counts only 1 as true.
     */
    @SerializedName("from_teacher")
    private int fromTeacher;
    /**
     * When true, calling is turned off for this request. It stays false when the key is missing.
     */
    @SerializedName("is_disable")
    private boolean disable;
    /**
     * Kept as the string the server sends; it is not parsed into a time.
     */
    @SerializedName("open_time")
    private String openTime;
    @SerializedName("is_free")
    private boolean free;
    /**
     * A plain int with no unit set here. It stays 0 when the key is missing.
     */
    @SerializedName("voc_user_last_free_call_time")
    private int vocUserLastFreeCallTime;
    /**
     * Marks that the user's balance does not cover the call. It stays false when the key is
     * missing.
     */
    @SerializedName("is_insufficient")
    private boolean insufficient;
    /**
     * The price per minute, kept as a string, so callers format or parse it themselves.
     */
    @SerializedName("voc_minute_price")
    private String vocMinutePrice;

    /** When the invitation runs out (epoch seconds). */
    @SerializedName("voc_end_time")
    private long vocEndTime;

    /**
     * Each of teacher and user is a nested object and is null when its key is missing.
     */
    @SerializedName("teacher")
    private UserModel teacher;
    @SerializedName("user")
    private UserModel user;

    /** Whether the call was started by the teacher. */
    public boolean fromTeacher() {
        // For example, 1 gives true, while 0, 2 or a missing key (left at 0) all give false,
        // meaning the user started the call.
        return fromTeacher == 1;
    }

    public long getVocEndTime() {
        return vocEndTime;
    }

    public UserModel getTeacher() {
        return teacher;
    }

    public UserModel getUser() {
        return user;
    }

    /** The one side of a call as the call page shows it. */
    public static class UserModel implements java.io.Serializable {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nickname")
        private String nickname;
        /**
         * Read from the academic key as a string, like avatar and nickname, and null if the key is
         * missing.
         */
        @SerializedName("academic")
        private String academic;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAcademic() {
            return academic;
        }
    }

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getVocRoomid() {
        return vocRoomid;
    }

    public boolean isDisable() {
        return disable;
    }

    public String getOpenTime() {
        return openTime;
    }

    public boolean isFree() {
        return free;
    }

    public int getVocUserLastFreeCallTime() {
        return vocUserLastFreeCallTime;
    }

    public boolean isInsufficient() {
        return insufficient;
    }

    public String getVocMinutePrice() {
        return vocMinutePrice;
    }
}
