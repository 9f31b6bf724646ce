package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * Receives the result of a request.
 */
public interface Callback<T> {
    void onResult(T result);
}
