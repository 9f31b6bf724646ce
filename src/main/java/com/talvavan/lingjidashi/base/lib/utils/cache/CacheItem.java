/*
 * Pairs a cached object, fixed at construction, with a last-used time that callers update through
 * setRecentlyUsedTime; the time's unit is whatever the caller passes.
 */
package com.talvavan.lingjidashi.base.lib.utils.cache;

/**
 * 缓存池中的一项：对象与最近使用时间。
 */
public class CacheItem<T> {
    private final T cacheTarget;
    private long recentlyUsedTime;

    public CacheItem(T cacheTarget, long recentlyUsedTime) {
        this.cacheTarget = cacheTarget;
        this.recentlyUsedTime = recentlyUsedTime;
    }

    public T getCacheTarget() {
        return cacheTarget;
    }

    public long getRecentlyUsedTime() {
        return recentlyUsedTime;
    }

    public void setRecentlyUsedTime(long recentlyUsedTime) {
        this.recentlyUsedTime = recentlyUsedTime;
    }
}
