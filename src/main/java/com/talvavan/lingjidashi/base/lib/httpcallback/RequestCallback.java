package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * Receives the end of a request: the result, or the error.
 */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onError(Throwable throwable);
}
