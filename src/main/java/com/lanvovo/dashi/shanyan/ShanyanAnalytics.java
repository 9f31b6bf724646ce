/*
 * Reports two events through the static helpers inherited from AnalyticsTracker: one with no
 * parameters, and one with a small map of status codes. Every call is static and keeps no state
 * between calls.
 */
package com.lanvovo.dashi.shanyan;

import android.content.Context;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;

import java.util.HashMap;

public class ShanyanAnalytics extends AnalyticsTracker {
    /*** 拉起其他登录方式*/
    public static void trackOneKeyOtherWayLogin(Context context) {
        // The same string is passed as both arguments to trackEvent.
        AnalyticsTracker.trackEvent(context, "V130_login_onekey_other_way", "V130_login_onekey_other_way");
    }

    /*** 闪验登录状态*/
    public static void trackOneKeyStatus(Context context,int oneKeyCode, int loginCode, String loginMsg) {
        try {
            // TextUtils.isEmpty treats both null and "" as empty. For example, with loginMsg "",
            // the map carries only onkey_code, and loginCode is dropped as well.
            boolean isLoginMsg = !TextUtils.isEmpty(loginMsg);

            HashMap<String, String> map = AnalyticsTracker.createEmptyMap();
            map.put("onkey_code", String.valueOf(oneKeyCode));
            if (isLoginMsg) {
                map.put("mmc_code", String.valueOf(loginCode));
                map.put("mmc_msg", loginMsg);
            }
            AnalyticsTracker.trackEventWithParams(context, "V130_login_phone_onekey_status", "V130_login_phone_onekey_status", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
