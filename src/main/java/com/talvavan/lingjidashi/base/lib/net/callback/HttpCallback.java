package com.talvavan.lingjidashi.base.lib.net.callback;

/**
 * The base library's name for the request callback of {@link oms.mmc.http.HttpCallback}.
 */
public abstract class HttpCallback<T> extends oms.mmc.http.HttpCallback<T> {
}
