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
}
