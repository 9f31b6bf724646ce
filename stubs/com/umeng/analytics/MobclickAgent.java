// Stand-in for Umeng analytics (com.umeng.analytics.MobclickAgent): events, pages, sign-ins and error
// reports are kept in memory, none is sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /**
     * How pages are counted.
     */
    public enum PageMode {
        AUTO, MANUAL, LEGACY_AUTO, LEGACY_MANUAL
    }

    private static final List<String> EVENTS = new ArrayList<>();
    private static final List<String> CALLS = new ArrayList<>();
    private static final List<String> ERRORS = new ArrayList<>();
    private static PageMode pageMode = PageMode.AUTO;

    public static synchronized void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    public static synchronized void onEvent(Context context, String eventId, String label) {
        EVENTS.add(eventId);
    }

    public static synchronized void onEvent(Context context, String eventId, Map<String, String> values) {
        EVENTS.add(eventId);
    }

    /** The ids of the events counted so far, oldest first. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }

    public static synchronized void reportError(Context context, String error) {
        ERRORS.add(error);
    }

    /** The error reports received so far, oldest first. */
    public static synchronized List<String> getErrors() {
        return new ArrayList<>(ERRORS);
    }

    public static synchronized void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static synchronized void onResume(Context context) {
        CALLS.add("resume");
    }

    public static synchronized void onPause(Context context) {
        CALLS.add("pause");
    }

    public static synchronized void onPageStart(String page) {
        CALLS.add("pageStart:" + page);
    }

    public static synchronized void onPageEnd(String page) {
        CALLS.add("pageEnd:" + page);
    }

    public static synchronized void onProfileSignIn(String userId) {
        CALLS.add("signIn:" + userId);
    }

    public static synchronized void onProfileSignIn(String provider, String userId) {
        CALLS.add("signIn:" + provider + ":" + userId);
    }

    public static synchronized void onProfileSignOff() {
        CALLS.add("signOff");
    }

    public static synchronized void onKillProcess(Context context) {
        CALLS.add("killProcess");
    }

    /** The page, profile and process calls so far ("pageStart:Home", "signIn:42", ...), oldest first. */
    public static synchronized List<String> getCalls() {
        return new ArrayList<>(CALLS);
    }
}
