/*
 * Gson-mapped reply record read from snake_case JSON keys. Every field has a getter, and only
 * createTime can be changed after parsing, through its setter.
 */
package com.lanvovo.dashi.comment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One reply under a comment; createTime is in seconds.
 */
public class CommentReplyModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("comment_id")
    private String commentId;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("content")
    private String content;
    /**
     * This is a primitive int, so a missing reply_type key reads as 0.
     */
    @SerializedName("reply_type")
    private int replyType;
    /**
     * This is a primitive long, so a missing create_time key leaves it at 0.
     */
    @SerializedName("create_time")
    private long createTime;

    public String getId() {
        return id;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getUserId() {
        return userId;
    }

    public String getContent() {
        return content;
    }

    public int getReplyType() {
        return replyType;
    }

    public long getCreateTime() {
        return createTime;
    }

    /**
     * Lets code outside the JSON parse replace the parsed time; nothing here checks the value
     * passed in.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
