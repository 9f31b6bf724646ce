/*
 * Holds a Gson-filled tool entry; the tools row hands action and actionContent unchanged to the
 * home service's message handler.
 */
package com.lanvovo.dashi.fm.main.recommend.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推荐页的一个工具入口：名称、图标和点击的动作。
 */
public class ToolsModel implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("icon")
    private String icon;
    @SerializedName("action")
    private String action;
    /**
     * This is the one key that differs from its field name: "action_content" maps to
     * actionContent.
     */
    @SerializedName("action_content")
    private String actionContent;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAction() {
        return action;
    }

    public String getActionContent() {
        return actionContent;
    }
}
