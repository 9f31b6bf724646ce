package com.lanvovo.dashi.home;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

/**
 * Whether the recommend page still shows the "second floor" guide (its header pulled open until the first touch);
 * the guide is shown until the user opens the second floor once.
 */
public class SecondFloorGuide {

    private static final String PREFS = "home_second_floor";
    private static final String KEY_SHOW = "show_guide";

    public static boolean isShowGuide() {
        return prefs().getBoolean(KEY_SHOW, true);
    }

    public static void setShowGuide(boolean show) {
        prefs().edit().putBoolean(KEY_SHOW, show).apply();
    }

    private static android.content.SharedPreferences prefs() {
        return AppContextProvider.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
