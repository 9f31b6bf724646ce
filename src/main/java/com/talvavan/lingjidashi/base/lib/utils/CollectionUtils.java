/*
 * Null-tolerant check: a null collection counts as empty, so callers need no separate null test.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import java.util.Collection;

/**
 * 集合工具
 */
public class CollectionUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
