/*
 * Adapts a single LinkedList to both ItemQueue and java.util.List by forwarding every call to it,
 * so either view reads and changes the same items. Positional methods throw the list's usual index
 * exceptions when out of range.
 */
package com.lanvovo.dashi.live.room.queue;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * desc: 链表
 */

public class LinkedItemQueue<T> implements ItemQueue<T>, List<T> {
    /**
     * The sole storage; ItemQueue methods and List methods both read and write this list.
     */
    private final LinkedList<T> items = new LinkedList<>();

    @Override
    public void removeItem(final T item) {
        // Removes only the first element equal to the argument by equals; it does nothing if there
        // is no such element.
        items.remove(item);
    }

    @Override
    public T pollFirst() {
        // Throws IndexOutOfBoundsException on an empty queue, unlike peekFirst, which returns
        // null.
        return items.remove(0);
    }

    @Override
    public void addAll(final List<T> items) {
        this.items.addAll(items);
    }

    @Override
    public void offerLast(final T item) {
        items.add(item);
    }

    @Override
    public boolean add(final T t) {
        return items.add(t);
    }

    @Override
    public boolean addAll(final Collection<? extends T> c) {
        return items.addAll(c);
    }

    @Override
    public void clear() {
        items.clear();
    }

    @Override
    public boolean contains(final Object o) {
        return items.contains(o);
    }

    @Override
    public boolean containsAll(final Collection<?> c) {
        return items.containsAll(c);
    }

    @Override
    public T get(final int index) {
        return items.get(index);
    }

    @Override
    public List<T> getAll() {
        // Returns a snapshot copy, so changing the result does not change the queue, and later
        // queue changes are not reflected in it.
        return new ArrayList<>(items);
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public int indexOf(final Object o) {
        return items.indexOf(o);
    }

    @Override
    public boolean isEmpty() {
        // Goes through isNotEmpty, size and getSize to items.size().
        return !this.isNotEmpty();
    }

    @Override
    public Iterator<T> iterator() {
        return items.iterator();
    }

    @Override
    public int lastIndexOf(final Object o) {
        return items.lastIndexOf(o);
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator() {
        return items.listIterator();
    }

    @Override
    public T peekFirst() {
        return items.peekFirst();
    }

    @Override
    public boolean remove(final Object o) {
        return items.remove(o);
    }

    @Override
    public boolean removeAll(final Collection<?> c) {
        return items.removeAll(c);
    }

    @Override
    public boolean retainAll(final Collection<?> c) {
        return items.retainAll(c);
    }

    @Override
    public T set(final int index, final T element) {
        return items.set(index, element);
    }

    @Override
    public int size() {
        return getSize();
    }

    @NonNull
    @Override
    public List<T> subList(final int fromIndex, final int toIndex) {
        // Returns a live view backed by items, unlike getAll; structural changes to the queue
        // afterwards invalidate it.
        return items.subList(fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return items.toArray();
    }

    @Override
    public int indexOfItem(final T item) {
        return items.indexOf(item);
    }

    @Override
    public void addFirst(final T item) {
        items.add(0, item);
    }

    @Override
    public void insert(final int index, final T item) {
        items.add(index, item);
    }

    @Override
    public void add(final int index, final T element) {
        items.add(index, element);
    }

    @Override
    public boolean addAll(final int index, @NonNull final Collection<? extends T> c) {
        return items.addAll(index, c);
    }

    @NonNull
    @Override
    public ListIterator<T> listIterator(final int index) {
        return items.listIterator(index);
    }

    @Override
    public T remove(final int index) {
        return items.remove(index);
    }

    @Override
    public <T1> T1[] toArray(final T1[] a) {
        return items.toArray(a);
    }

    @Override
    public void replaceAll(final List<T> items) {
        clear();
        // Resolves to the List overload, because it is more specific than the Collection one.
        // Clearing runs first, so passing this queue itself leaves it empty, and a null argument
        // throws only after the old items are gone.
        addAll(items);
    }

    @Override
    public void pollLast() {
        // Throws NoSuchElementException when empty; the removed element is discarded.
        items.removeLast();
    }

    @Override
    public void removeAt(final int index) {
        // The int argument selects LinkedList.remove(int), which removes by position, not
        // remove(Object).
        items.remove(index);
    }

    @Override
    public T getAt(final int index) {
        return items.get(index);
    }

    @Override
    public boolean isNotEmpty() {
        return this.size() > 0;
    }

    @Override
    public void swap(final int x, final int y) {
        // Both indices must be in range, or IndexOutOfBoundsException is thrown; swapping an index
        // with itself changes nothing.
        Collections.swap(items, x, y);
    }
}
