/*
 * RequestCallback that also gets an onStart hook when a request begins.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

public interface RequestStartCallback<T> extends RequestCallback<T> {
    void onStart();
}
