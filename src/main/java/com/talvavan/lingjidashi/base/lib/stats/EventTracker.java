/*
 * Passes events through to the base library's analytics EventTracker; because this class has the
 * same simple name, the target is written fully qualified to avoid calling itself.
 */
package com.talvavan.lingjidashi.base.lib.stats;

import java.util.Map;

/** Analytics events; hands on to the base library's analytics tracker. */
public class EventTracker {

    public static void track(String eventId, String eventName) {
        com.talvavan.lingjidashi.base.lib.analytics.EventTracker.onEvent(eventId, eventName);
    }

    public static void trackWithParams(String eventId, String eventName, Map<String, String> params) {
        com.talvavan.lingjidashi.base.lib.analytics.EventTracker.onEventWithParams(eventId, eventName, params);
    }
}
