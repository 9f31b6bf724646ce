package com.talvavan.lingjidashi.base.lib.manager;

import com.tencent.mmkv.MMKV;

/**
 * The session state the start reads: token and user id (the login store "dashi_login", the keys LoginPrefs uses),
 * visitor mode, whether login is required, first launch, guide shown and splash finished.
 */
public class UserStateManager {

    private static final String STORE = "dashi_login";
    private static final String KEY_UID = "login_key_uid";
    private static final String KEY_TOKEN = "login_key_token";
    private static final String KEY_GUIDE = "key_guide_v168";
    private static final String KEY_VISITOR = "key_visitor_mode";
    private static final String KEY_LOGIN_REQUIRED = "key_login_required";
    private static final String KEY_FIRST_LAUNCH = "key_first_launch";

    private static boolean splashFinished;

    static MMKV prefs() {
        return MMKV.mmkvWithID(STORE, MMKV.MULTI_PROCESS_MODE);
    }

    public static String getToken() {
        return prefs().getString(KEY_TOKEN, "");
    }

    static void setToken(String token) {
        prefs().edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getUserId() {
        return prefs().getString(KEY_UID, "");
    }

    public static boolean isVisitorMode() {
        return prefs().getBoolean(KEY_VISITOR, false);
    }

    public static void setVisitorMode(boolean visitorMode) {
        prefs().edit().putBoolean(KEY_VISITOR, visitorMode).apply();
    }

    public static boolean isLoginRequired() {
        return prefs().getBoolean(KEY_LOGIN_REQUIRED, false);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        prefs().edit().putBoolean(KEY_FIRST_LAUNCH, firstLaunch).apply();
    }

    public static boolean hasShownGuide() {
        return prefs().getBoolean(KEY_GUIDE, false);
    }

    public static void setSplashFinished(boolean finished) {
        splashFinished = finished;
    }

    public static boolean isSplashFinished() {
        return splashFinished;
    }
}
