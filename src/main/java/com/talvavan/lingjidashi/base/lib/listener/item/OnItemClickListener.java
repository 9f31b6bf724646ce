/*
 * Receives the data item of a clicked list row, typed by T.
 */
package com.talvavan.lingjidashi.base.lib.listener.item;

/**
 * 列表项点击回调
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item);
}
