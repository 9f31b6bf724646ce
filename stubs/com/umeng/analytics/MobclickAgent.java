// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): events are kept in memory, none is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {

    private static final List<String> EVENTS = new ArrayList<>();

    public static synchronized void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId);
    }

    public static synchronized void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static synchronized void onEvent(Context context, String eventId, java.util.Map<String, String> map) {
        EVENTS.add(eventId);
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    /** The ids of the events counted so far, oldest first. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
