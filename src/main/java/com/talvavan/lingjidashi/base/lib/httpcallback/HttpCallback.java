package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * A result callback whose hook is named onSuccess; the result arrives there.
 */
public abstract class HttpCallback<T> implements HttpResultCallback<T> {
    @Override
    public void onResult(T result) {
        onSuccess(result);
    }

    public void onSuccess(T result) {
    }
}
