/*
 * Contract for a keyed pool: supply new objects, give the size limit, reset cached objects for
 * reuse, and hand objects out.
 */
package com.talvavan.lingjidashi.base.lib.utils.cache;

public interface Poolable<T extends Resettable<T>> {

    /**
     * 提供一个新的对象加入缓存池
     */
    T reset();

    /**
     * 获取缓存池最大值
     */
    int getMaxSize();

    /**
     * 重置一个已缓存的对象以便复用
     */
    T recycle(Resettable<T> obj);

    /**
     * 从缓存池获取一个对象
     */
    T obtain(String key);
}
