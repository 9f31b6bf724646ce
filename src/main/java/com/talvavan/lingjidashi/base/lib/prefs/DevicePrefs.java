package com.talvavan.lingjidashi.base.lib.prefs;

import com.talvavan.lingjidashi.base.lib.login.PushTokenManager;

/**
 * This device's settings: its push device token (kept by PushTokenManager).
 */
public class DevicePrefs {
    private static final DevicePrefs INSTANCE = new DevicePrefs();

    public static DevicePrefs getInstance() {
        return INSTANCE;
    }

    public String getDeviceToken() {
        return PushTokenManager.getInstance().getDeviceToken();
    }
}
