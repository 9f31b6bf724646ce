package com.lanvovo.dashi.fm;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

/**
 * The FM player's kept state: the chosen speed (an index into the player's speed options, 2 = normal) and the
 * last unlock attempt.
 */
public class FmPlayState {

    private static final String PREFS = "fm_play_state";
    private static final String KEY_SPEED_INDEX = "speed_index";
    private static boolean unlockFailed;
    private static String unlockResult = "";

    private static SharedPreferences prefs() {
        return AppContextProvider.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getSpeedIndex() {
        return prefs().getInt(KEY_SPEED_INDEX, 2);
    }

    /** Keeps the speed the user chose, for the next audio. */
    public static void trackSpeedChange(int speedIndex) {
        prefs().edit().putInt(KEY_SPEED_INDEX, speedIndex).apply();
    }

    public static void trackUnlockFailed(boolean failed) {
        unlockFailed = failed;
    }

    public static boolean isUnlockFailed() {
        return unlockFailed;
    }

    public static void trackUnlockResult(String result) {
        unlockResult = result;
    }

    public static String getUnlockResult() {
        return unlockResult;
    }
}
