package com.talvavan.lingjidashi.base.lib.stat;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.umeng.analytics.MobclickAgent;

/**
 * Reports a user event (an id and its Chinese label) to the analytics service.
 */
public class StatAgent {

    public static void onEvent(String eventId, String label) {
        MobclickAgent.onEvent(AppContextProvider.getInstance().getContext(), eventId, label);
    }
}
