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
    @SerializedName("pager")
    private com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel.Pager pager;

    public List<CommentModel> getList() {
        return list;
    }

    public String getLastId() {
        return lastId;
    }

    /** The page this list is, of how many (comments counted in total_count). */
    public com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel.Pager getPager() {
        return pager;
    }
}
