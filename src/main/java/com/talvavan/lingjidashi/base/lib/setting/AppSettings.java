package com.talvavan.lingjidashi.base.lib.setting;

import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.RequestHeaderHelper;

/**
 * App-wide settings read through an instance.
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /** Whether the channel the requests carry is set (daily activities run only for a known channel). */
    public boolean isAppChannelValid() {
        return !TextUtils.isEmpty(RequestHeaderHelper.getChannel(AppContextProvider.getInstance().getContext()));
    }
}
