package com.talvavan.lingjidashi.base.lib.utils;

/**
 * The name some pages use for {@link HttpRequestUtils}.
 */
public class HttpRequest extends HttpRequestUtils {
}
