package com.lanvovo.dashi.topic.answer.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * One answer (viewpoint) of a topic: its author, whether the author answered as a teacher (user_type 2) and the
 * tag it was given under.
 */
public class TopicAnswerDetailModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;
    @SerializedName("content")
    private String content;
    @SerializedName("user")
    private User user;
    @SerializedName("user_type")
    private int userType;
    @SerializedName("tag_id")
    private String tagId;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public User getUser() {
        return user;
    }

    public int getUserType() {
        return userType;
    }

    public String getTagId() {
        return tagId;
    }
}
