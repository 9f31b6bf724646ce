package com.talvavan.lingjidashi.base.lib.statistics;

import com.umeng.analytics.MobclickAgent;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

/**
 * Counts an event with its label in the analytics SDK.
 */
public class StatisticsUtils {

    public static void onEvent(String eventId, String label) {
        MobclickAgent.onEvent(AppContextProvider.getInstance().getContext(), eventId, label);
    }

    /** A page (by name) starts showing. */
    public static void onPageStart(String page) {
        MobclickAgent.onPageStart(page);
    }

    /** The page started with the same name stops showing. */
    public static void onPageEnd(String page) {
        MobclickAgent.onPageEnd(page);
    }

    /** A tab is shown. */
    public static void onTabShow(String eventId, String label) {
        onEvent(eventId, label);
    }
}
