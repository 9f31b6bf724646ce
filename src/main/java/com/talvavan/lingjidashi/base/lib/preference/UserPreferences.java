/*
 * Stores the signed-in user's profile across runs in two places: id and role flags go to
 * LoginPrefs, while level, avatar, IM account, the login-invalid flag and free-form strings go to
 * the multi-process dashi_user MMKV store, opened on each call so other processes see the same
 * values. Setters here write only; apart from the id, the login-invalid flag and free-form
 * strings, nothing here reads them back.
 */
package com.talvavan.lingjidashi.base.lib.preference;

import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.tencent.mmkv.MMKV;

/**
 * What the app keeps of the signed-in user between runs: id (the session's, in LoginPrefs), roles, level, avatar,
 * IM account, whether the login was found invalid, and free-form strings (store "dashi_user").
 */
public class UserPreferences {

    private static MMKV store() {
        return MMKV.mmkvWithID("dashi_user", MMKV.MULTI_PROCESS_MODE);
    }

    public static String getUserId() {
        return LoginPrefs.getUid();
    }

    public static void setUserId(String userId) {
        LoginPrefs.setUid(userId);
    }

    public static void setTeacher(boolean teacher) {
        LoginPrefs.setTeacher(teacher);
    }

    public static void setAdviser(boolean adviser) {
        LoginPrefs.setAdviser(adviser);
    }

    public static void setDefaultAvatar(boolean defaultAvatar) {
        LoginPrefs.setDefaultAvatar(defaultAvatar);
    }

    public static void setLevel(int level) {
        store().encode("level", level);
    }

    public static void setAvatar(String avatar) {
        store().encode("avatar", avatar);
    }

    public static void setCloudId(String cloudId) {
        store().encode("cloud_id", cloudId);
    }

    public static void setCloudSign(String cloudSign) {
        store().encode("cloud_sign", cloudSign);
    }

    public static boolean isLoginInvalid() {
        // False until setLoginInvalid(true) has been written.
        return store().decodeBool("login_invalid", false);
    }

    public static void setLoginInvalid(boolean invalid) {
        store().encode("login_invalid", invalid);
    }

    public static String getString(String key) {
        // Null when the key was never stored; free-form keys share the store with the named ones,
        // so getString("avatar") reads the avatar that setAvatar wrote.
        return store().decodeString(key, null);
    }

    public static void putString(String key, String value) {
        store().encode(key, value);
    }
}
