/*
 * Gives module trackers protected static helpers that forward event calls to the analytics
 * EventTracker, with or without a parameter map.
 */
package com.talvavan.lingjidashi.base.lib.stat;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;

import java.util.HashMap;

/**
 * Base of the modules' event trackers: parameter maps and event calls (see EventTracker).
 */
public class StatisticsHelper {

    /**
     * The size is only the map's initial capacity; the map still grows past it.
     */
    protected static HashMap<String, String> newParamMap(int size) {
        return new HashMap<>(size);
    }

    /**
     * The context is ignored; only the id and name reach EventTracker, the same call logEvent
     * makes.
     */
    protected static void onEvent(Context context, String eventId, String eventName) {
        EventTracker.onEvent(eventId, eventName);
    }

    protected static void logEvent(String eventId, String eventName) {
        EventTracker.onEvent(eventId, eventName);
    }

    /**
     * The context is ignored here too, so this matches logEventWithParams.
     */
    protected static void onEventWithParams(Context context, String eventId, String eventName, HashMap<String, String> params) {
        EventTracker.onEventWithParams(eventId, eventName, params);
    }

    protected static void logEventWithParams(String eventId, String eventName, HashMap<String, String> params) {
        EventTracker.onEventWithParams(eventId, eventName, params);
    }
}
