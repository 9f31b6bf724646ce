package com.talvavan.lingjidashi.base.lib.config;

/**
 * What this build of the app leaves out of its pages. This build shows the account and the information entries.
 */
public class BuildConfigHelperJava {

    private static final BuildConfigHelperJava INSTANCE = new BuildConfigHelperJava();

    public static BuildConfigHelperJava getInstance() {
        return INSTANCE;
    }

    /** Whether the account entries (account, teen mode, ydk) are left out. */
    public boolean hideAccountEntries() {
        return false;
    }

    /** Whether the information entries (notifications, teen mode, about) are left out. */
    public boolean hideInfoEntries() {
        return false;
    }
}
