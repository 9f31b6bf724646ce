package com.lanvovo.dashi.service.topic.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.login.User;

import java.io.Serializable;

/**
 * One item of the topic and dynamic lists (a post, an answer or a repost), handed between the topic and user
 * center modules. A repost carries the post it reposts as its source; a deleted post has status 0 and no content.
 */
public class TopicAllItemModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("id")
    private String id;
    @SerializedName("content")
    private String content;
    @SerializedName("status")
    private int status = 1;
    @SerializedName("user")
    private User user;
    @SerializedName("source")
    private TopicAllItemModel source;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public User getUser() {
        return user;
    }

    public TopicAllItemModel getSource() {
        return source;
    }
}
