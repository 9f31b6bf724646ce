/*
 * Declares an ordered, index-addressable sequence with queue-style operations at both ends, plus
 * positional insert, remove and swap, and bulk add or replace; storage and empty-input behavior
 * are left to each implementation.
 */
package com.lanvovo.dashi.live.room.queue;

import java.util.List;

/**
 * desc: 队列
 */

public interface ItemQueue<T> {
    void offerLast(final T item);

    void pollLast();

    void replaceAll(List<T> items);

    void removeAt(int index);

    T getAt(int index);

    boolean isNotEmpty();

    List<T> getAll();

    int getSize();

    T peekFirst();

    T pollFirst();

    void addAll(List<T> items);

    void removeItem(T item);

    int indexOfItem(T item);

    void swap(int x, int y);

    void insert(int index, T item);

    void addFirst(T item);

    void clear();
}
