package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Time texts (see DateUtils.format), under the name some modules call.
 */
public class TimeUtil extends DateUtils {
}
