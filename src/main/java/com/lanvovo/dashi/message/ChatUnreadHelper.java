package com.lanvovo.dashi.message;

/**
 * Told when the user opens an unread message of a list, so it can be marked read.
 */
public interface ChatUnreadHelper<T> {

    void onSelect(int position, T model);
}
