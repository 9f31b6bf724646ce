package com.lanvovo.dashi.home.core;

import android.content.Context;

import java.io.File;

/**
 * Where the splash ad covers lie: the folder HomeHelper downloads them to.
 */
public class WelcomeAdStorage {

    public static File getAdDir(Context context) {
        return BannerCacheHelper.getCacheDir(context);
    }
}
