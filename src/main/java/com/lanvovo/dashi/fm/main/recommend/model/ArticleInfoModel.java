/*
 * Holds one item of the recommend reply: Gson fills the type and the "info" object, and
 * isAudioType tests the type.
 */
package com.lanvovo.dashi.fm.main.recommend.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 推荐接口返回的一项：内容类型和内容本身。
 */
public class ArticleInfoModel implements Serializable {
    /** 内容类型：1 音频（电台），2 文章。 */
    @SerializedName("type")
    private int type;
    @SerializedName("info")
    private TopicsModel topicsModel;

    public boolean isAudioType() {
        // Any type other than 1 counts as not audio, including a missing type that stays 0.
        return type == 1;
    }

    public TopicsModel getTopicsModel() {
        return topicsModel;
    }
}
