/*
 * Static helpers over an MMKV instance that the caller passes in; no store is kept here, so each
 * call names its own.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import com.tencent.mmkv.MMKV;

/**
 * Typed reads and writes on a key-value store.
 */
public class KVUtil {

    /**
     * The default comes back when the key is absent.
     */
    public static String getData(MMKV kv, String key, String defaultValue) {
        return kv.decodeString(key, defaultValue);
    }

    public static boolean getBoolean(MMKV kv, String key, boolean defaultValue) {
        return kv.decodeBool(key, defaultValue);
    }

    public static long getLong(MMKV kv, String key, long defaultValue) {
        return kv.decodeLong(key, defaultValue);
    }

    public static void putString(MMKV kv, String key, String value) {
        kv.encode(key, value);
    }

    public static void putBoolean(MMKV kv, String key, boolean value) {
        kv.encode(key, value);
    }

    public static void putLong(MMKV kv, String key, long value) {
        kv.encode(key, value);
    }
}
