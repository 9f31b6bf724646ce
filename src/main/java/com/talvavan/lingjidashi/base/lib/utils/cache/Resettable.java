/*
 * Objects that can be restored to their initial state for reuse.
 */
package com.talvavan.lingjidashi.base.lib.utils.cache;

/**
 * 可复用对象：reset() 把对象恢复到初始状态并返回它。
 */
public interface Resettable<T> {
    T reset();
}
