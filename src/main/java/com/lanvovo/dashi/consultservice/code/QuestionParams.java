/*
 * Gson-mapped question and teacher data. Snake_case keys are mapped through @SerializedName.
 * Fields without the annotation, such as title, content and price, use their own names as JSON
 * keys. Prices stay strings, so no number parsing happens here.
 */
package com.lanvovo.dashi.consultservice.code;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The question an order pays for, as the pay window shows it, with the teacher asked.
 */
public class QuestionParams implements Serializable {
    @SerializedName("top_title")
    private String topTitle;
    private String title;
    private String content;
    /**
     * Kept as text; its format is whatever the server sends.
     */
    private String price;
    /**
     * Read from origin_price; null when the JSON has none.
     */
    @SerializedName("origin_price")
    private String originPrice;
    /**
     * Nested object that is null when teacher_info is absent, so callers need a null check before
     * reading the teacher.
     */
    @SerializedName("teacher_info")
    private AskTeacherInfo teacherInfo;

    public String getTopTitle() {
        return topTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public AskTeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    /**
     * The teacher the question goes to.
     */
    public static class AskTeacherInfo implements Serializable {
        private String avatar;
        private String nickname;
        @SerializedName("job_title")
        private String jobTitle;
        /**
         * These primitive numbers default to 0 when their keys are absent.
         */
        private int year;
        @SerializedName("fans_count")
        private int fansCount;
        @SerializedName("answer_count")
        private int answerCount;
        /**
         * Float score, which reads as 0.0 when the key is missing.
         */
        private float score;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public int getYear() {
            return year;
        }

        public int getFansCount() {
            return fansCount;
        }

        public int getAnswerCount() {
            return answerCount;
        }

        public float getScore() {
            return score;
        }
    }
}
