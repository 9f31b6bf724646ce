package com.talvavan.lingjidashi.base.lib.stat;

import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;

/**
 * Analytics events (see EventTracker), under the name some modules call.
 */
public class StatHelper {

    public static void onEvent(String eventId, String eventName) {
        EventTracker.onEvent(eventId, eventName);
    }

    public static void onEvent(String eventId, String eventName, java.util.Map<String, String> params) {
        EventTracker.onEventWithParams(eventId, eventName, params);
    }
}
