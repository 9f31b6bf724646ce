/*
 * Hands every read of a server setting to the config package's RemoteConfig singleton through one
 * Manager made at class load; nothing is cached here.
 */
package com.talvavan.lingjidashi.base.lib;

/**
 * Reads the server's settings (kept by config.RemoteConfig).
 */
public class RemoteConfig {

    public static class Manager {
        private static final Manager INSTANCE = new Manager();

        public static Manager getInstance() {
            return INSTANCE;
        }

        public String getString(String key, String def) {
            return com.talvavan.lingjidashi.base.lib.config.RemoteConfig.getInstance().getString(key, def);
        }
    }
}
