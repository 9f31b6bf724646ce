/*
 * Gson-mapped page of evaluations. The outer object holds the list under "list". Each EvaluateItem
 * carries the reviewer's display data, a rank, the time as a string, and the text with an optional
 * reply.
 */
package com.lanvovo.dashi.comment.tconsult.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a teacher's evaluations by users.
 */
public class TeacherEvaluateModel implements Serializable {
    @SerializedName("list")
    private List<EvaluateItem> list;

    public List<EvaluateItem> getList() {
        return list;
    }

    /**
     * One evaluation: the user, the rating (1-5), the text and the teacher's reply.
     */
    public static class EvaluateItem implements Serializable {
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("level_image")
        private String levelImage;
        /**
         * This is a primitive int, so an absent rank reads as 0, which lies outside the 1-5 range.
         */
        @SerializedName("rank")
        private int rank;
        /**
         * Kept as the server's string; no parsing or time-zone handling happens here.
         */
        @SerializedName("create_at")
        private String createAt;
        @SerializedName("content")
        private String content;
        /**
         * Null when the JSON has no reply_content key.
         */
        @SerializedName("reply_content")
        private String replyContent;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getLevelImage() {
            return levelImage;
        }

        public int getRank() {
            return rank;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getContent() {
            return content;
        }

        public String getReplyContent() {
            return replyContent;
        }
    }
}
