package com.talvavan.lingjidashi.base.lib.httpcallback;

/**
 * Receives the parsed result of a request.
 */
public interface HttpResultCallback<T> extends Callback<T> {
}
