package com.lanvovo.dashi.home.recomm.model;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import java.io.Serializable;
import java.util.List;

/**
 * The live section: the rooms on air and how many teachers are live.
 */
public class RecommLiveInfoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("list")
    private List<LiveInfoModel> list;
    @SerializedName("live_count")
    private int liveCount;

    public List<LiveInfoModel> getList() {
        return list;
    }

    public int getLiveCount() {
        return liveCount;
    }
}
