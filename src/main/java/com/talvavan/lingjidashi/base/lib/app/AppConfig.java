package com.talvavan.lingjidashi.base.lib.app;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/**
 * App-level display settings.
 */
public class AppConfig {

    /** The user still has the default avatar, so pages show the "me" placeholder. */
    public static boolean useMeAvatar() {
        return LoginPrefs.isDefaultAvatar();
    }
}
