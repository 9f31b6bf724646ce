/*
 * Gson model of the retain popup. is_new and max_show_num map through SerializedName, while image
 * and url map by their field names; the class is also Serializable.
 */
package com.lanvovo.dashi.answer.chat.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 挽留弹窗：新用户离开免费咨询室时展示的图片和链接，最多展示 maxShowNum 次。
 */
public class RetainModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("is_new")
    private boolean isNew;
    @SerializedName("max_show_num")
    private int maxShowNum;
    private String image;
    private String url;

    public boolean isNew() {
        return isNew;
    }

    public int getMaxShowNum() {
        return maxShowNum;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
