package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Request result checks, under the name the home popups call.
 */
public class RequestTag extends HttpModelUtil {
}
