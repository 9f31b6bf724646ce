/*
 * Each method forwards to the MMKV instance passed in. Reads use decode with a default for missing
 * keys, and writes use encode; nothing is cached here.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import com.tencent.mmkv.MMKV;

/**
 * MMKV 读写的类型化封装。
 */
public class MmkvHelper {

    public static String getString(MMKV mmkv, String key, String defaultValue) {
        return mmkv.decodeString(key, defaultValue);
    }

    public static void putString(MMKV mmkv, String key, String value) {
        mmkv.encode(key, value);
    }

    public static boolean getBoolean(MMKV mmkv, String key, boolean defaultValue) {
        return mmkv.decodeBool(key, defaultValue);
    }

    public static void putBoolean(MMKV mmkv, String key, boolean value) {
        mmkv.encode(key, value);
    }

    public static int getInt(MMKV mmkv, String key, int defaultValue) {
        // Read a key back with the same type it was written with.
        return mmkv.decodeInt(key, defaultValue);
    }

    public static void putInt(MMKV mmkv, String key, int value) {
        mmkv.encode(key, value);
    }

    public static long getLong(MMKV mmkv, String key, long defaultValue) {
        return mmkv.decodeLong(key, defaultValue);
    }

    public static void putLong(MMKV mmkv, String key, long value) {
        mmkv.encode(key, value);
    }

    public static double getDouble(MMKV mmkv, String key, double defaultValue) {
        return mmkv.decodeDouble(key, defaultValue);
    }

    public static void putDouble(MMKV mmkv, String key, double value) {
        mmkv.encode(key, value);
    }

    /**
     * Removes all the given keys in one call rather than one removal per key.
     */
    public static void removeKeys(MMKV mmkv, String[] keys) {
        mmkv.removeValuesForKeys(keys);
    }
}
