package com.talvavan.lingjidashi.base.lib.core;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

/** Whether the app runs for a teacher or a user account. */
public class AppType {

    public static boolean isTeacher() {
        return LoginPrefs.isTeacher();
    }
}
