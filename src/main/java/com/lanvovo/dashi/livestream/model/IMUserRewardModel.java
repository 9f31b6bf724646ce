/*
 * Carries a reward IM message whose amount is read from the reward key as a long.
 */
package com.lanvovo.dashi.livestream.model;

import com.google.gson.annotations.SerializedName;

/**
 * IM 消息：用户打赏
 */
public class IMUserRewardModel extends IIMBaseModel {
    @SerializedName("reward")
    private long reward;


    public long getReward() {
        return reward;
    }

}
