/*
 * Gson fills one course from JSON: id, title, cover, and the action with its content. The layout
 * flag and the list of courses sharing the row are set by the code that builds the list.
 */
package com.lanvovo.dashi.service.fm.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一门课程；列表里横排或竖排显示（verticalLayout）。
 */
public class CommonClassModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("cover")
    private String cover;
    @SerializedName("action")
    private String action;
    @SerializedName("action_content")
    private String actionContent;
    /**
     * Gson runs the implicit no-arg constructor, so this initializer holds and a course stays
     * vertical unless the JSON or a setter changes it.
     */
    private boolean verticalLayout = true;
    /** The other courses drawn in the same row as this one. */
    private transient List<CommonClassModel> commonClassModels;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getAction() {
        return action;
    }

    public String getActionContent() {
        return actionContent;
    }

    public boolean isVerticalLayout() {
        return verticalLayout;
    }

    public void setVerticalLayout(boolean verticalLayout) {
        this.verticalLayout = verticalLayout;
    }

    /**
     * Null until setCommonClassModels is called; the field is transient, so both Gson and Java
     * serialization skip it.
     */
    public List<CommonClassModel> getCommonClassModels() {
        return commonClassModels;
    }

    public void setCommonClassModels(List<CommonClassModel> commonClassModels) {
        this.commonClassModels = commonClassModels;
    }
}
