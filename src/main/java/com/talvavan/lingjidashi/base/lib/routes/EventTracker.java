package com.talvavan.lingjidashi.base.lib.routes;

/**
 * Event counting under the routes package's name; hands on to the analytics service.
 */
public class EventTracker {

    /** Counts an event (id and readable name). */
    public static void trackEvent(String eventId, String eventName) {
        com.talvavan.lingjidashi.base.lib.analytics.EventTracker.onEvent(eventId, eventName);
    }
}
