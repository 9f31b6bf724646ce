/*
 * Wraps a service-reservation IM message. Its list holds reservations, and each one pairs the
 * nickname of the user who booked with the nickname of the teacher who was booked.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * IM 消息：服务预约
 */
public class IMServiceReservationModel extends IIMBaseModel {

    /** 这条消息里的预约，每条一个弹幕 */
    @SerializedName("list")
    private List<ReservationModel> list;

    /**
     * Returns null when the message has no list key, because Gson then leaves the field unset.
     */
    public List<ReservationModel> getList() {
        return list;
    }

    /**
     * 一条预约：预约的用户和被预约的老师
     */
    public static class ReservationModel {
        private String nickname;
        @SerializedName("teacher_nickname")
        private String teacherNickname;

        public String getNickname() {
            return nickname;
        }

        public String getTeacherNickname() {
            return teacherNickname;
        }
    }
}
