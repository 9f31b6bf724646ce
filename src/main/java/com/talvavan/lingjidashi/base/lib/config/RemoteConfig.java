package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;

/**
 * Settings the server hands the app: the entries of /v1/app/config that ConfigManager loads and keeps.
 */
public class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String def) {
        return ConfigManager.getInstance().getString(key, def);
    }
}
