package com.talvavan.lingjidashi.base.lib.router;

/**
 * The module router under the name the home popups use: the same lookups as {@link RouterHelper}.
 */
public class ModuleRouter extends RouterHelper {
}
