package oms.mmc.util;

import android.content.Context;

import java.io.File;

import oms.mmc.lib.app.AppHolder;

/**
 * Folders the SDK writes to: cacheDir is the app's external cache folder, else its internal one.
 */
public class FilePaths {

    public static File cacheDir = defaultCacheDir();

    private static File defaultCacheDir() {
        Context context = AppHolder.getContext();
        if (context == null) {
            return new File(System.getProperty("java.io.tmpdir"));
        }
        File external = context.getExternalCacheDir();
        return external != null ? external : context.getCacheDir();
    }
}
