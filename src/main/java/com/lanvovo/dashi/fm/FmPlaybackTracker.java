/*
 * Each public method fixes the event id and display name for one player button. The private track
 * method then builds the shared attribute map and hands it to the inherited trackEvent.
 */
package com.lanvovo.dashi.fm;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;

import java.util.HashMap;

/**
 * Statistics of the FM player's buttons: play, pause and speed, with the audio and its teacher.
 */
public class FmPlaybackTracker extends AnalyticsTracker {

    public static void playClick(Context context, String vocName, String masterId, String masterName) {
        track(context, "fm_player_play_click", "电台播放器-播放", vocName, masterId, masterName);
    }

    public static void pauseClick(Context context, String vocName, String masterId, String masterName) {
        track(context, "fm_player_pause_click", "电台播放器-暂停", vocName, masterId, masterName);
    }

    public static void speedClick(Context context, String vocName, String masterId, String masterName) {
        track(context, "fm_player_speed_click", "电台播放器-倍速", vocName, masterId, masterName);
    }

    private static void track(Context context, String id, String name, String vocName, String masterId,
                              String masterName) {
        // All three events carry the same keys: voc_title for the audio name, t_uid for the
        // teacher id and $title for the teacher name; a HashMap takes null values as they are.
        HashMap<String, String> map = new HashMap<>();
        map.put("voc_title", vocName);
        map.put("t_uid", masterId);
        map.put("$title", masterName);
        trackEvent(context, id, name, map);
    }
}
