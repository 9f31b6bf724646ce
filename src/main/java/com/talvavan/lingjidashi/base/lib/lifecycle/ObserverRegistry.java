/*
 * A generic contract to add, remove, query and clear observers; whether duplicates are allowed,
 * and the order of getObservers, are left to each implementation.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

import java.util.List;

/**
 * 观察者注册表。
 */
public interface ObserverRegistry<T> {
    void addObserver(T observer);

    void removeObserver(T observer);

    boolean containsObserver(T observer);

    void clearObservers();

    List<T> getObservers();
}
