/*
 * Keeps device settings in the dashi_setting SharedPreferences, opened on each call, plus an
 * in-memory flag for whether an ad is on screen now.
 */
package com.talvavan.lingjidashi.base.lib.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

/**
 * Device settings: the OAID, whether splash ads are turned off, and whether one is showing now.
 */
public class SettingManager {

    private static final SettingManager INSTANCE = new SettingManager();

    /**
     * Held only in memory, so it is false again after each process start and is not shared with
     * other processes.
     */
    private boolean adShowing;

    public static SettingManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextProvider.getInstance().getContext().getSharedPreferences("dashi_setting", Context.MODE_PRIVATE);
    }

    public String getOaid() {
        // Empty when no OAID has been saved yet.
        return prefs().getString("key_oaid", "");
    }

    public void setOaid(String oaid) {
        // apply writes to disk in the background, while a read right after already sees the new
        // value.
        prefs().edit().putString("key_oaid", oaid).apply();
    }

    public boolean isAdDisabled() {
        return prefs().getBoolean("key_ad_disabled", false);
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    public void setAdShowing(boolean adShowing) {
        this.adShowing = adShowing;
    }
}
