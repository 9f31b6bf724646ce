package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;

/**
 * The app's modes that the remote config sets.
 */
public class AppModeHelper {

    /** Limited mode (remote config "limited_mode"): the home tabs show only the follow page. */
    public static boolean isLimitedMode() {
        return ConfigManager.getInstance().getBoolean("limited_mode", false);
    }
}
