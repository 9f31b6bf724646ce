package com.talvavan.lingjidashi.base.lib.base;

import com.tencent.mmkv.MMKV;

/**
 * What the splash keeps: the cached splash ad (the JSON HomeHelper stores in AppSettings), the last clipboard text
 * and the highest app version code seen.
 */
public class AppPreferences {

    private static MMKV store() {
        return MMKV.mmkvWithID("dashi_app", MMKV.MULTI_PROCESS_MODE);
    }

    public static String getWelcomeAdJson() {
        return AppSettings.getWelcomeAdData();
    }

    public static void setClipboardText(String text) {
        store().encode("clipboard_text", text);
    }

    public static String getClipboardText() {
        return store().decodeString("clipboard_text", "");
    }

    public static int getVersionCode() {
        return store().decodeInt("version_code", 0);
    }

    public static void setVersionCode(int versionCode) {
        store().encode("version_code", versionCode);
    }
}
