/*
 * Answers the start-up flow's session questions from three sources: token, user id and guide state
 * come from LoginPrefs; visitor mode, login-required and first-launch flags live in the
 * multi-process dashi_login MMKV store; splash-finished is kept only in memory.
 */
package com.talvavan.lingjidashi.base.lib.manager;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.tencent.mmkv.MMKV;

/**
 * The session state the start reads: token, user id and guide shown (kept by LoginPrefs), visitor mode, whether
 * login is required, first launch and splash finished (in the same login store).
 */
public class UserStateManager {

    private static final String STORE = "dashi_login";
    private static final String KEY_VISITOR = "key_visitor_mode";
    private static final String KEY_LOGIN_REQUIRED = "key_login_required";
    private static final String KEY_FIRST_LAUNCH = "key_first_launch";

    /**
     * Static and in memory only, so it reads false after each process start until
     * setSplashFinished(true) is called.
     */
    private static boolean splashFinished;

    /**
     * Opened in multi-process mode on each call, so every process reads and writes the same flags.
     */
    static MMKV prefs() {
        return MMKV.mmkvWithID(STORE, MMKV.MULTI_PROCESS_MODE);
    }

    public static String getToken() {
        return LoginPrefs.getToken();
    }

    public static String getUserId() {
        return LoginPrefs.getUid();
    }

    public static boolean isVisitorMode() {
        // False when the key was never written, as after a fresh install.
        return prefs().getBoolean(KEY_VISITOR, false);
    }

    public static void setVisitorMode(boolean visitorMode) {
        // MMKV's SharedPreferences-style editor; the value is visible to the next read through
        // prefs().
        prefs().edit().putBoolean(KEY_VISITOR, visitorMode).apply();
    }

    public static boolean isLoginRequired() {
        return prefs().getBoolean(KEY_LOGIN_REQUIRED, false);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        prefs().edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public static boolean hasShownGuide() {
        return LoginPrefs.isGuideShown();
    }

    public static void setSplashFinished(boolean finished) {
        splashFinished = finished;
    }

    public static boolean isSplashFinished() {
        return splashFinished;
    }
}
