package com.talvavan.lingjidashi.base.lib.utils;

import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle converters (see RxLifecycleUtils), under the name some modules call.
 */
public class LifecycleBinder {

    public static <T> RxLifecycleUtils.LifecycleConverter<T> bind(LifecycleOwner owner) {
        return RxLifecycleUtils.bindLifecycle(owner);
    }
}
