/*
 * Passes the event id and name to EventStatistics with no attribute map (null).
 */
package com.lanvovo.dashi.fm;

import com.talvavan.lingjidashi.base.lib.stat.EventStatistics;

/**
 * Counts the FM tabs' events.
 */
public class FmEventHelper {

    public static void onEvent(String eventId, String eventName) {
        EventStatistics.onEvent(eventId, eventName, null);
    }
}
