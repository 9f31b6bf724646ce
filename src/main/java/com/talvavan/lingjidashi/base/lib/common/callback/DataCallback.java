package com.talvavan.lingjidashi.base.lib.common.callback;

/**
 * Receives the data a request loaded (null when it failed).
 */
public interface DataCallback<T> {
    void onData(T data);
}
