package com.talvavan.lingjidashi.base.lib.callback;

/**
 * Callbacks of a request whose result a view hands back.
 */
public interface RequestCallback {

    /** A request that only succeeds or fails. */
    interface SimpleCallback {
        void onSuccess();

        void onError();
    }

    /** A request that gives data; null when it failed. */
    interface DataCallback<T> {
        void onData(T data);
    }
}
