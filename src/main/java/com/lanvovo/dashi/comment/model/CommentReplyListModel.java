/*
 * Gson-mapped holder for the replies under the "list" key; getList returns null when the JSON has
 * no such key.
 */
package com.lanvovo.dashi.comment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The replies of one comment.
 */
public class CommentReplyListModel implements Serializable {
    @SerializedName("list")
    private List<CommentReplyModel> list;

    public List<CommentReplyModel> getList() {
        return list;
    }
}
