/*
 * An article of a category as Gson reads it: its id and title, each left null when the reply lacks
 * it.
 */
package com.lanvovo.dashi.fm.main.topic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 分类下的一篇文章。
 */
public class ArticleModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
