package com.talvavan.lingjidashi.base.lib.utils;

/**
 * The name some callers use for {@link HttpModelUtil}.
 */
public class HttpResultUtils extends HttpModelUtil {
}
