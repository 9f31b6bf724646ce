package com.talvavan.lingjidashi.base.lib.analytics;

import java.util.HashMap;

/**
 * The event logging names some modules call: the same events as {@link AnalyticsTracker}.
 */
public class EventLogger extends AnalyticsTracker {

    public static HashMap<String, String> createParamMap(int size) {
        return createMap(size);
    }

    public static void logEvent(String eventId, String eventName) {
        trackEvent(eventId, eventName);
    }

    public static void logEventWithParams(String eventId, String eventName, HashMap<String, String> params) {
        trackEvent(eventId, eventName, params);
    }
}
