package com.talvavan.lingjidashi.base.lib.utils;

import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle converters (see RxLifecycleUtils), under the name some modules call.
 */
public class RxLifecycleUtil extends RxLifecycleUtils {

    public static <T> LifecycleConverter<T> bindToLifecycle(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }
}
