// Stand-in for Umeng share (com.umeng.socialize): PlatformConfig keeps the app ids the app registers per platform.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String[]> CONFIGS = new HashMap<>();

    public static void setWeixin(String id, String secret) {
        CONFIGS.put("weixin", new String[]{id, secret});
    }

    public static void setQQZone(String id, String key) {
        CONFIGS.put("qq", new String[]{id, key});
    }
}
