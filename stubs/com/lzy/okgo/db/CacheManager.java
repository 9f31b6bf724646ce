/* Stand-in for OkGo 3 (com.lzy.okgo), which no Maven registry serves: the response cache, kept in memory for the
 * process (the library keeps it in SQLite). */
package com.lzy.okgo.db;

import java.util.concurrent.ConcurrentHashMap;

public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    private final ConcurrentHashMap<String, Object[]> entries = new ConcurrentHashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The cached value of key, or null if there is none or it is older than cacheTime ms (-1 never expires). */
    public Object get(String key, long cacheTime) {
        Object[] entry = key == null ? null : entries.get(key);
        if (entry == null) return null;
        long age = System.currentTimeMillis() - (Long) entry[0];
        return cacheTime < 0 || age < cacheTime ? entry[1] : null;
    }

    public void replace(String key, Object value) {
        if (key != null && value != null) entries.put(key, new Object[]{System.currentTimeMillis(), value});
    }

    public boolean remove(String key) {
        return key != null && entries.remove(key) != null;
    }

    public boolean clear() {
        entries.clear();
        return true;
    }
}
