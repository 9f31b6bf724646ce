package com.talvavan.lingjidashi.base.lib.base;

import com.tencent.mmkv.MMKV;

/**
 * Small app state the home popups keep: whether the usage guide is still due, and the tarot key waiting to be
 * checked.
 */
public class AppCache {

    private static MMKV store() {
        return MMKV.mmkvWithID("dashi_app_cache", MMKV.MULTI_PROCESS_MODE);
    }

    /** True until the usage guide was shown once. */
    public static boolean isNeedGuide() {
        return store().decodeBool("need_guide", true);
    }

    public static void markGuideShown() {
        store().encode("need_guide", false);
    }

    public static String getKey() {
        return store().decodeString("tarot_key", "");
    }

    public static void saveKey(String key) {
        store().encode("tarot_key", key);
    }
}
