package com.talvavan.lingjidashi.base.lib.config;

import com.talvavan.lingjidashi.base.BuildConfig;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;

/**
 * App-wide settings the HTTP layer reads: which header set the Retrofit client sends, debug
 * logging, and the app's key and secret that sign requests.
 */
public class AppConfig {

    /** Visitors use the app without login (the server decides, see UserStateManager). */
    public static boolean isVisitorMode() {
        return com.talvavan.lingjidashi.base.lib.manager.UserStateManager.isVisitorMode();
    }

    /** Whether the app hides live rooms (remote config "hide_live"). */
    public static boolean isHideLive() {
        return ConfigManager.getInstance().getBoolean("hide_live", false);
    }

    private static final AppConfig INSTANCE = new AppConfig();

    private final TeacherEvent teacherEvent = new TeacherEvent();
    private boolean loggedIn;
    private boolean online = true;
    /** The overseas build pays with Google Billing and logs in without one-key login; this build is not. */
    private boolean overseas;

    public static AppConfig get() {
        return INSTANCE;
    }

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** A value of the remote config. */
    public String getString(String key, String defaultValue) {
        return ConfigManager.getInstance().getString(key, defaultValue);
    }

    /** Whether a user is signed in (uid and token stored). */
    public boolean isLogin() {
        return LoginPrefs.isLogin();
    }

    /** Compact lists drop vertical margins; the app uses the regular layout. */
    public boolean isCompact() {
        return false;
    }

    /** Whether a teacher session is active; then requests carry its token instead of a signature. */
    public boolean isLoggedIn() {
        return loggedIn;
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isOverseas() {
        return overseas;
    }

    public boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    /** Outside the online environment requests name the test host in their Host header. */
    public boolean isOnline() {
        return online;
    }

    public TeacherEvent getTeacherEvent() {
        return teacherEvent;
    }

    public String getAppKey() {
        return LibConfig.getInstance().getHmacUsername();
    }

    public String getAppSecret() {
        return LibConfig.getInstance().getHmacSecret();
    }

    public String getAppIdV1() {
        return LibConfig.getInstance().getAppId();
    }

    /** The advertising id (none on this host). */
    public String getOaid() {
        return "";
    }

    public String getHttpPlat() {
        return LibConfig.getInstance().getPlatform();
    }

    /** The teacher session. */
    public static class TeacherEvent {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /** The signed-in user's id, or "" (the session store). */
    public static String getUserId() {
        return com.talvavan.lingjidashi.base.lib.manager.UserStateManager.getUserId();
    }
}
