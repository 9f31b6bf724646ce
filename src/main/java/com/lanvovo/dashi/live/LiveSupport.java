/*
 * Keeps one shared map from keys to start timestamps, reached through getInstance. recordTime
 * stores only a key's first time, needsRefresh reports whether none is stored, getElapsedTime
 * measures against the clock, and clear resets all keys.
 */
package com.lanvovo.dashi.live;

import java.util.HashMap;
import java.util.Map;

/**
 * Desc: 按key记录时间戳
 */
public class LiveSupport {
    /**
     * 存放时间戳的集合
     */
    private Map<String, Long> timestamps = new HashMap<>(1);

    /**
     * 单例模式实现
     */
    public static LiveSupport getInstance() {
        return SingletonHolder.INSTANCE;
    }


    private static final class SingletonHolder {
        private static final LiveSupport INSTANCE = new LiveSupport();
    }

    /**
     * 是否尚未记录该key的时间戳
     *
     * @return 返回true表示需要开始记时
     */
    private boolean isAbsent(String key) {
        return timestamps.isEmpty() || timestamps.get(key) == null;
    }

    /**
     * 根据key,记录时间戳(已有记录时不覆盖)
     */
    public void recordTime(String key, long timestamp) {
        if (isAbsent(key)) {
            timestamps.put(key, timestamp);
        }
    }

    /**
     * 该key是否还没有记录时间戳
     */
    public boolean needsRefresh(String key) {
        return timestamps == null || isAbsent(key);
    }

    /**
     * 已经经过的时间
     */
    public long getElapsedTime(String key) {
        // Unboxing the null for a missing key throws NullPointerException, so record the key
        // first; a start of 1000 read when the clock shows 4000 gives 3000.
        return System.currentTimeMillis() - timestamps.get(key);
    }

    /**
     * 清除所有
     */
    public void clear() {
        timestamps.clear();
    }


}
