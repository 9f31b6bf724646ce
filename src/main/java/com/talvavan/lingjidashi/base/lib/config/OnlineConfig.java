package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;

/**
 * The online (server) config the app loads at start, by key.
 */
public class OnlineConfig {
    private static final OnlineConfig INSTANCE = new OnlineConfig();

    public static OnlineConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return ConfigManager.getInstance().getString(key, defaultValue);
    }
}
