/*
 * Hands out reusable objects grouped by a string key, keeping a list of items for each key, each
 * stamped with its last-use time. obtain creates new objects through reset until a key's list
 * reaches getMaxSize. After that it reuses the least recently used object, found by sorting with
 * this class's own compare, and resets it through recycle. Subclasses supply reset and getMaxSize.
 */
package com.talvavan.lingjidashi.base.lib.utils.cache;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CachePool<T extends Resettable<T>> implements Poolable<T>, Comparator<CacheItem<T>> {
    /**
     * Each key gets its own chain; the initial capacity of 8 only sizes the map and does not limit
     * the number of keys.
     */
    private ConcurrentHashMap<String, LinkedList<CacheItem<T>>> cacheChains = new ConcurrentHashMap<>(8);

    @Override
    public T obtain(String key) {
        LinkedList<CacheItem<T>> cacheChain;
        if (!this.cacheChains.containsKey(key)) {
            cacheChain = new LinkedList<>();
        } else {
            cacheChain = this.cacheChains.get(key);
        }
        if (null == cacheChain) {
            throw new NullPointerException("cacheChain 缓存链创建失败");
        }
        /**
         * cacheChain 的容量小于最大容量时 创建新的对象加入链
         */
        if (cacheChain.size() < this.getMaxSize()) {
            T target = this.reset();
            cacheChain.add(new CacheItem<>(target, System.currentTimeMillis()));
            // A newly created chain enters the map only here, once it holds its first item.
            this.cacheChains.put(key, cacheChain);
            return target;
        }
        /**
         * 对象池已经装满
         *
         * 按照最近使用时间升序排序，复用最久未使用的对象
         */
        Collections.sort(cacheChain, this);
        CacheItem<T> cacheItem = cacheChain.getFirst();
        cacheItem.setRecentlyUsedTime(System.currentTimeMillis());
        return this.recycle(cacheItem.getCacheTarget());
    }

    @Override
    public T recycle(Resettable<T> obj) {
        return (T) obj.reset();
    }
    
    @Override
    public int compare(CacheItem<T> o1, CacheItem<T> o2) {
        return Long.compare(o1.getRecentlyUsedTime(), o2.getRecentlyUsedTime());
    }
}
