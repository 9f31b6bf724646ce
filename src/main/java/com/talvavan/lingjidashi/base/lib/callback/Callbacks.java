package com.talvavan.lingjidashi.base.lib.callback;

/**
 * The names some room views use for the {@link RequestCallback} callbacks.
 */
public interface Callbacks {

    interface ApplyCallback extends RequestCallback.SimpleCallback {
    }

    interface HttpCallback<T> extends RequestCallback.DataCallback<T> {
    }
}
