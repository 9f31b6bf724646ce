/*
 * Gson fills this class with one comment as the comment list returns it. Each field takes the JSON
 * key named in its annotation. Only getters are exposed, so nothing in this class changes a
 * comment after parsing.
 */
package com.lanvovo.dashi.comment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One comment with its author, like state and reply count.
 */
public class CommentModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("content")
    private String content;
    @SerializedName("like_num")
    private int likeNum;
    /**
     * The JSON key is_like maps to the field like, which is why the getter is isLike(). A missing
     * key leaves it false.
     */
    @SerializedName("is_like")
    private boolean like;
    @SerializedName("reply_num")
    private int replyNum;
    @SerializedName("create_time")
    private long createTime;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public boolean isLike() {
        return like;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public long getCreateTime() {
        return createTime;
    }
}
