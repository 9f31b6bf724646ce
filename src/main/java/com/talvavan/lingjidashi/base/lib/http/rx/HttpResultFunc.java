package com.talvavan.lingjidashi.base.lib.http.rx;

/**
 * The name some callers use for {@link HttpResultFunction}.
 */
public class HttpResultFunc<T> extends HttpResultFunction<T> {
}
