package com.talvavan.lingjidashi.base.lib.utils;

import com.tencent.mmkv.MMKV;

/**
 * Flag reads and writes on a given MMKV store.
 */
public class PreferenceUtils {

    public static void putBoolean(MMKV store, String key, boolean value) {
        store.encode(key, value);
    }

    public static boolean getBoolean(MMKV store, String key, boolean defaultValue) {
        return store.decodeBool(key, defaultValue);
    }
}
