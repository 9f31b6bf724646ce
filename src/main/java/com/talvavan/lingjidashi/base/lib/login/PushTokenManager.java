package com.talvavan.lingjidashi.base.lib.login;

/**
 * This device's push token (the push client id kept in AppSettings).
 */
public class PushTokenManager {

    private static final PushTokenManager INSTANCE = new PushTokenManager();

    public static PushTokenManager getInstance() {
        return INSTANCE;
    }

    public String getDeviceToken() {
        return AppSettings.getInstance().getDeviceToken();
    }
}
