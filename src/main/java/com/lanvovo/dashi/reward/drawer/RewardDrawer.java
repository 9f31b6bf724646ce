package com.lanvovo.dashi.reward.drawer;

import com.talvavan.lingjidashi.base.lib.datacollect.StatisticsourceModel;

/**
 * 直播间礼物抽屉
 */
public interface RewardDrawer {

    /** 上报一次在礼物抽屉里关注主播 */
    void reportFollow(StatisticsourceModel statisticsModel, String hostUid, String triggerBtnName, int type);
}
