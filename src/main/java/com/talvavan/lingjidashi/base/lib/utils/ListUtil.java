/*
 * Null-safe emptiness check: a null list counts as empty.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import java.util.Collection;

/**
 * List checks.
 */
public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
