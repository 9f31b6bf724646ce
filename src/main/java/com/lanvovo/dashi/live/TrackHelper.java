/*
 * Sends two analytics events for the kick-out-of-queue confirm dialog through the inherited
 * AnalyticsTracker helpers: one for each button tap and one after the kick is confirmed.
 */
package com.lanvovo.dashi.live;

import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;

import java.util.HashMap;

/**
 * 直播间移出麦序确认框的打点：点了哪个按钮，确认后再记一次被操作的直播间（主播昵称）
 */
public class TrackHelper extends AnalyticsTracker {

    /** 确认框按钮点击，label 为按钮文字（"取消" / "确定"） */
    public static void trackClick(String label) {
        HashMap<String, String> map = createMap(1);
        map.put("button", label);
        // The event id and display name are fixed; only the button label changes between events.
        trackEvent("V160_live_room_kick_out_queue_click", "直播间-移出麦序确认框点击", map);
    }

    /** 确认移出麦序后上报，hostNickname 为主播昵称 */
    public static void send(String hostNickname) {
        HashMap<String, String> map = createMap(1);
        map.put("host_nickname", hostNickname);
        trackEvent("V160_live_room_kick_out_queue", "直播间-移出麦序", map);
    }
}
