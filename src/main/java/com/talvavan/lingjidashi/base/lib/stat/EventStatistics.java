package com.talvavan.lingjidashi.base.lib.stat;

import com.talvavan.lingjidashi.base.lib.analytics.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts an event with its parameters (the analytics service).
 */
public class EventStatistics extends AnalyticsTracker {

    public static void onEvent(String eventId, String eventName, Map<String, String> params) {
        trackEvent(eventId, eventName, params == null ? null : new HashMap<>(params));
    }
}
