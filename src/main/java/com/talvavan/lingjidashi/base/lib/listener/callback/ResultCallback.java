/*
 * Receives the result of one operation as a single typed value.
 */
package com.talvavan.lingjidashi.base.lib.listener.callback;

/**
 * 操作结果回调
 */
public interface ResultCallback<T> {
    void onResult(T result);
}
