package com.lanvovo.dashi.livestream.model;

/**
 * IM 消息：服务预约
 */
public class IMServiceReservationModel extends IIMBaseModel {

    /**
     * 一条预约：预约的用户和被预约的老师
     */
    public static class ReservationModel {
        private String nickname;
        private String teacherNickname;

        public String getNickname() {
            return nickname;
        }

        public String getTeacherNickname() {
            return teacherNickname;
        }
    }
}
