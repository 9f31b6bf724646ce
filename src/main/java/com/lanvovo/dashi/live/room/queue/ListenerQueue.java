/*
 * Wraps an ItemQueue so that each mutating call is followed by a callback to the registered
 * listeners. Most changes call onChanged with the whole queue, but swap calls only onSwapped with
 * the two indices. Listeners run synchronously on the calling thread, in registration order.
 */
package com.lanvovo.dashi.live.room.queue;

import com.talvavan.lingjidashi.base.lib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc: 带监听指令队列
 */

public class ListenerQueue<T> {
    /**
     * 队列
     */
    private ItemQueue<T> queue;
    /**
     * 监听
     */
    private ArrayList<Listener<T>> listeners;

    public ListenerQueue(final ItemQueue<T> queue) {
        this.queue = queue;
        listeners = new ArrayList<>();
    }

    /**
     * 通知发生了变更
     */
    private void notifyChanged() {
        // Iterates the live ArrayList, so a listener that adds or removes listeners during the
        // callback triggers ConcurrentModificationException.
        for (final Listener<T> listener : listeners) {
            listener.onChanged(queue);
        }
    }

    public T peek() {
        return queue.peekFirst();
    }

    public void notifyIfNotEmpty() {
        // Checks the listener list, not the queue, so it notifies even when the queue is empty.
        if (!CollectionUtils.isEmpty(listeners)) {
            notifyChanged();
        }
    }

    /**
     * 移除队首并通知变更
     */
    public void pollFirst() {
        // With LinkedItemQueue, an empty queue throws here, before any listener is told.
        queue.pollFirst();
        notifyChanged();
    }

    public boolean isNotEmpty() {
        return queue.isNotEmpty();
    }

    public int getSize() {
        return queue.getSize();
    }

    /**
     * Accepts the raw Listener type and removes the first equal registration only.
     */
    public void removeListener(final Listener listener) {
        listeners.remove(listener);
    }

    public void addListener(final Listener<T> listener) {
        listeners.add(listener);
    }

    public void addAllItems(final List<T> items) {
        queue.addAll(items);
        notifyChanged();
    }

    /**
     * 用新数据替换当前队列
     *
     * @param list 新数据
     */
    public void offerAllFirst(List<T> list) {
        queue.replaceAll(list);
        notifyChanged();
    }

    public List<T> getAll() {
        return queue.getAll();
    }

    public void offerLast(final T item) {
        queue.offerLast(item);
        notifyChanged();
    }

    public void offerFirst(final T item) {
        queue.addFirst(item);
        notifyChanged();
    }

    public void swap(int x, int y) {
        queue.swap(x, y);
        // Listeners get only onSwapped here, never onChanged.
        notifySwapped(x, y);
    }

    private void notifySwapped(final int x, final int y) {
        for (final Listener<T> listener : listeners) {
            listener.onSwapped(x, y);
        }
    }

    public void clear() {
        queue.clear();
        notifyChanged();
    }

    public interface Listener<T> {
        /**
         * 队列生变化
         */
        void onChanged(final ItemQueue<T> newQueue);

        /**
         * 队列发起了交换（不会触发onChanged）
         */
        void onSwapped(int x, int y);
    }
}
