package com.lanvovo.dashi.home;

import com.talvavan.lingjidashi.base.lib.statistics.BaseStatistics;

/**
 * Events of the home dispatch popup: which kind of popup the server sent, and what the user picked in it.
 */
public class DispatchStats extends BaseStatistics {

    public static void onTarotType() {
        BaseStatistics.trackEvent("home_dispatch_tarot", "首页-派发-塔罗弹窗");
    }

    public static void onActivityType() {
        BaseStatistics.trackEvent("home_dispatch_activity", "首页-派发-活动弹窗");
    }

    public static void onCodeUserType() {
        BaseStatistics.trackEvent("home_dispatch_code_user", "首页-派发-兑换码弹窗");
    }

    public static void onTagsSelected(String tagIds) {
        BaseStatistics.trackEvent("home_dispatch_tags", "首页-派发-标签选择-" + tagIds);
    }

    public static void onWarmHeartPlayer() {
        BaseStatistics.trackEvent("home_dispatch_warm_heart_player", "首页-派发-暖心陪伴");
    }

    public static void onFmPlay() {
        BaseStatistics.trackEvent("home_dispatch_fm_play", "首页-派发-FM播放");
    }
}
