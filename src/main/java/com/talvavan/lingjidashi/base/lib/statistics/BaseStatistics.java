/*
 * Forwards each event straight to the analytics EventTracker. A call with only a label goes to
 * onEvent, and a call with a property map goes to onEventWithParams. The overloads differ only in
 * their names and parameters, so callers can use whichever matches their own calling style.
 */
package com.talvavan.lingjidashi.base.lib.statistics;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;

import java.util.HashMap;

/**
 * Base of the static event facades (HomeStatistics): every call sends one event through EventTracker.
 */
public class BaseStatistics {

    /**
     * The size is only the map's initial capacity; the map still grows past it as more properties
     * are put.
     */
    public static HashMap<String, String> newProperties(int size) {
        return new HashMap<>(size);
    }

    public static void trackEvent(String eventId, String label) {
        EventTracker.onEvent(eventId, label);
    }

    public static void trackEventWithProperties(String eventId, String label, HashMap<String, String> properties) {
        EventTracker.onEventWithParams(eventId, label, properties);
    }

    public static void onEvent(Context context, String eventId, String label) {
        EventTracker.onEvent(eventId, label);
    }

    public static void onEvent(Context context, String eventId, String label, HashMap<String, String> properties) {
        EventTracker.onEventWithParams(eventId, label, properties);
    }

    public static void reportEvent(Context context, String eventId, String label, HashMap<String, String> properties) {
        EventTracker.onEventWithParams(eventId, label, properties);
    }
}
