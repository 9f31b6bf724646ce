package com.torvarex.tz;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * The app module's analytics events: home mine and message buttons and the call record row.
 */
public class AnalyticsTracker {

    public static void trackHomeMineClick(Context context) {
        MobclickAgent.onEvent(context, "tzqs_home_mine_click", "首页-我的");
    }

    public static void trackHomeMessageClick(Context context) {
        MobclickAgent.onEvent(context, "tzqs_home_message_click", "首页-消息");
    }

    public static void trackCallRecordClick(Context context) {
        MobclickAgent.onEvent(context, "tzqs_mine_call_record_click", "我的-通话记录");
    }
}
