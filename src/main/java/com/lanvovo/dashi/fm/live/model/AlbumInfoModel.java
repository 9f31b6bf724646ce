/*
 * Gson model of an album's details, from which the FM room takes its title, play count and cover.
 */
package com.lanvovo.dashi.fm.live.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 专辑详情（/v1/fm/album/info）。
 */
public class AlbumInfoModel implements Serializable {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;
    @SerializedName("cover")
    private String cover;
    /**
     * The FM room shows it through CountFormatUtil.formatCountWan.
     */
    @SerializedName("play_total")
    private long playTotal;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public long getPlayTotal() {
        return playTotal;
    }
}
