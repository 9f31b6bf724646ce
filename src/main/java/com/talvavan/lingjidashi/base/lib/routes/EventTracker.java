package com.talvavan.lingjidashi.base.lib.routes;

/**
 * Event counting under the routes package's name; hands on to the analytics service.
 */
public class EventTracker {

    /** Counts an event (id and readable name). */
    public static void trackEvent(String eventId, String eventName) {
        com.talvavan.lingjidashi.base.lib.analytics.EventTracker.onEvent(eventId, eventName);
    }

    /** Counts an event of a page. */
    public static void logPageEvent(String eventId, String eventName) {
        trackEvent(eventId, eventName);
    }

    public static void logEvent(String eventId, String eventName) {
        trackEvent(eventId, eventName);
    }

    /** A page (by name) starts showing. */
    public static void onPageStart(String page) {
        com.talvavan.lingjidashi.base.lib.statistics.StatisticsUtils.onPageStart(page);
    }

    /** The page started with the same name stops showing. */
    public static void onPageEnd(String page) {
        com.talvavan.lingjidashi.base.lib.statistics.StatisticsUtils.onPageEnd(page);
    }
}
