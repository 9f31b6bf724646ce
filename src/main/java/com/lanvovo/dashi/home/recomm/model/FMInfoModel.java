/*
 * Gson-mapped FM section payload: "album" holds the album cards and "audio" holds the AudioModel
 * rows that RecommFmViewBinder draws. Either list is null if its key is absent.
 */
package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;

import java.io.Serializable;
import java.util.List;

/**
 * The FM section of the home feed: recommended albums and audios.
 */
public class FMInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("album")
    private List<CommonClassModel> album;
    @SerializedName("audio")
    private List<AudioModel> audio;

    public List<CommonClassModel> getAlbum() {
        return album;
    }

    public List<AudioModel> getAudio() {
        return audio;
    }
}
