package com.lanvovo.dashi.ucenter.tcenter.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The phone (voice call) service of a teacher's page: the teacher, how many people the teacher has helped and the
 * price per minute.
 */
public class PhoneServiceModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("user")
    private Teacher user;

    public Teacher getUser() {
        return user;
    }

    public static class Teacher implements Serializable {

        private static final long serialVersionUID = 1L;

        @SerializedName("id")
        private String id;
        @SerializedName("answer_count")
        private int answerCount;
        @SerializedName("voc_minute_price")
        private String vocMinutePrice;

        public String getId() {
            return id;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public String getVocMinutePrice() {
            return vocMinutePrice;
        }
    }
}
