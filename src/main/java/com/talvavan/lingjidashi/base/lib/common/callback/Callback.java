package com.talvavan.lingjidashi.base.lib.common.callback;

/**
 * Hands one result back to the caller.
 */
public interface Callback<T> {
    void call(T t);
}
