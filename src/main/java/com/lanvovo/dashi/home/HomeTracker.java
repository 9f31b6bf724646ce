package com.lanvovo.dashi.home;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Analytics events of the home module's deep links: the notice, coupon and service message pages and calling a
 * teacher.
 */
public class HomeTracker {

    public static void trackNotice(Context context) {
        MobclickAgent.onEvent(context, "home_deeplink_notice", "消息-通知");
    }

    public static void trackCoupon(Context context) {
        MobclickAgent.onEvent(context, "home_deeplink_coupon", "消息-优惠券");
    }

    public static void trackService(Context context) {
        MobclickAgent.onEvent(context, "home_deeplink_service", "消息-服务");
    }

    public static void trackCallTeacher(Context context) {
        MobclickAgent.onEvent(context, "home_deeplink_call_teacher", "连线老师");
    }
}
