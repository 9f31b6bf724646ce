package com.lanvovo.dashi.topic.topicdetail.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The card of a teacher who answered a topic: name, title and the consult service offered.
 */
public class TopicTeacherCardModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("teacher_id")
    private String teacherId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("title")
    private String title;

    public String getTeacherId() {
        return teacherId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTitle() {
        return title;
    }
}
