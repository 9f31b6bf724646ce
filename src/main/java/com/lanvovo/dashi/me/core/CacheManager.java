package com.lanvovo.dashi.me.core;

import android.content.Context;

import java.io.File;

/**
 * The app's cached files: clearing empties the internal and external cache folders.
 */
public class CacheManager {

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }
}
