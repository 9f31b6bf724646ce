package com.talvavan.lingjidashi.base.lib.router;

/**
 * The same ARouter wrapper as RouterUtils, under the name some modules call.
 */
public class RouterUtil extends RouterUtils {
}
