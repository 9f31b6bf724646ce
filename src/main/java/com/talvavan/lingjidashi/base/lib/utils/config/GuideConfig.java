package com.talvavan.lingjidashi.base.lib.utils.config;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * Guide state: whether the guide pages were shown (GuideActivity marks it).
 */
public class GuideConfig {
    private static final GuideConfig INSTANCE = new GuideConfig();

    public static GuideConfig getInstance() {
        return INSTANCE;
    }

    public boolean isGuideShown() {
        return LoginPrefs.isGuideShown();
    }
}
