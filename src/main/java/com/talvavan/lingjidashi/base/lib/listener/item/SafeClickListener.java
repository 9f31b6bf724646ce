package com.talvavan.lingjidashi.base.lib.listener.item;

/**
 * 列表 item 点击回调。
 */
public interface SafeClickListener<T> {
    void onItemClick(T item);
}
