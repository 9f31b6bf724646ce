/*
 * Gson-mapped recommendation entry holding an id, a name and a type, plus an audio object whose
 * only content is a list of AudioListItemModel items. Both classes are Serializable with fixed
 * serialVersionUID values.
 */
package com.lanvovo.dashi.fm.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.fm.live.model.AudioListItemModel;

import java.io.Serializable;
import java.util.List;

public class CommonRecommFmModel implements Serializable {
    private static final long serialVersionUID = -7446582148245026562L;
    @SerializedName("audio")
    @Expose
    private AudioBean audio;
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("type")
    @Expose
    private String type;

    public AudioBean getAudio() {
        return audio;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public void setAudio(AudioBean audio) {
        this.audio = audio;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Wrapper for the nested audio object; getList returns null when the JSON carried no list.
     */
    public static class AudioBean implements Serializable {
        private static final long serialVersionUID = 4376538642808630784L;

        @SerializedName("list")
        @Expose
        private List<AudioListItemModel> list;

        public List<AudioListItemModel> getList() {
            return list;
        }

        public void setList(List<AudioListItemModel> list) {
            this.list = list;
        }
    }
}
