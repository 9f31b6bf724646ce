/*
 * The outer class has no fields of its own; it only encloses Category, which Gson fills with a
 * tag's id and name.
 */
package com.lanvovo.dashi.fm.main.topic.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 内容分类标签。
 */
public class CategoryTitleTagModel implements Serializable {

    /**
     * Category is Serializable like its enclosing class.
     */
    public static class Category implements Serializable {
        @SerializedName("id")
        private String id;
        @SerializedName("name")
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
