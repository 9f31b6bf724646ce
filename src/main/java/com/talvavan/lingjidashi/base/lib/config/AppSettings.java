package com.talvavan.lingjidashi.base.lib.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;

/**
 * The settings page's stored choices (manual logout, calls kept reachable in the foreground) and the rows the
 * remote config turns off or on ("ydk_disabled", "show_permission_settings").
 */
public class AppSettings {

    private static final String PREFS = "app_settings";

    /** The user logged out by hand (not pushed out). */
    public static void setManualLogout(boolean manual) {
        prefs().edit().putBoolean("manual_logout", manual).apply();
    }

    public static boolean isManualLogout() {
        return prefs().getBoolean("manual_logout", false);
    }

    public static void setCallForegroundEnabled(boolean enabled) {
        prefs().edit().putBoolean("call_foreground", enabled).apply();
    }

    public static boolean isCallForegroundEnabled() {
        return prefs().getBoolean("call_foreground", false);
    }

    public static boolean isYdkDisabled() {
        return ConfigManager.getInstance().getBoolean("ydk_disabled", false);
    }

    public static boolean showPermissionSettings() {
        return ConfigManager.getInstance().getBoolean("show_permission_settings", false);
    }

    private static SharedPreferences prefs() {
        return AppContextProvider.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
