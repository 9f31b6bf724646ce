/*
 * Gson reads the recommend response into a list of teachers, each with an id, nickname, avatar and
 * job title; the field names match the JSON keys, except jobTitle, which reads job_title.
 */
package com.lanvovo.dashi.service.answer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 平台推荐老师：一组老师。
 */
public class PlatformRecommendModel implements Serializable {
    /**
     * Fixed so Java serialization does not derive a new id when members change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null when the response has no list.
     */
    private List<Teacher> list;

    public List<Teacher> getList() {
        return list;
    }

    /** 推荐的老师 */
    public static class Teacher implements Serializable {
        private static final long serialVersionUID = 1L;
        private String id;
        private String nickname;
        private String avatar;
        @SerializedName("job_title")
        private String jobTitle;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getJobTitle() {
            return jobTitle;
        }
    }
}
