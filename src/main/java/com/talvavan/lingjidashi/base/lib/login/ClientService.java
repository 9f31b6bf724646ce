package com.talvavan.lingjidashi.base.lib.login;

import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;

/**
 * Client-side reads of the remote config (the entries ConfigManager loads).
 */
public class ClientService {

    private static final ClientService INSTANCE = new ClientService();

    public static ClientService getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String defaultValue) {
        return ConfigManager.getInstance().getString(key, defaultValue);
    }
}
