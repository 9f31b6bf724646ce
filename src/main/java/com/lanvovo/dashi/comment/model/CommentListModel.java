package com.lanvovo.dashi.comment.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A page of comments; the last id asks for the page after it.
 */
public class CommentListModel implements Serializable {
    @SerializedName("list")
    private List<CommentModel> list;
    @SerializedName("last_id")
    private String lastId;

    public List<CommentModel> getList() {
        return list;
    }

    public String getLastId() {
        return lastId;
    }
}
