package com.lanvovo.dashi.home.core;

import com.google.gson.annotations.SerializedName;
import com.lanvovo.dashi.service.live.LiveInfoModel;

import java.io.Serializable;

/**
 * A welfare prize waiting for the user: its picture, the live room that claiming it opens and the tip shown then.
 */
public class RewardReceiveModel implements Serializable {
    private static final long serialVersionUID = 1L;

    @SerializedName("prize_id")
    private String prizeId;
    @SerializedName("activity_img")
    private String activityImg;
    @SerializedName("tip")
    private String tip;
    @SerializedName("live")
    private LiveInfoModel liveModel;

    public String getPrizeId() {
        return prizeId;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public String getTip() {
        return tip;
    }

    public LiveInfoModel getLiveModel() {
        return liveModel;
    }
}
