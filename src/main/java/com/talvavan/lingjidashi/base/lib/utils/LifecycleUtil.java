package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Lifecycle transformers (see RxSchedulers.bind), under the name some modules call.
 */
public class LifecycleUtil extends RxSchedulers {

    /** Ends the stream when the owner is destroyed. */
    public static <T> io.reactivex.ObservableTransformer<T, T> from(androidx.lifecycle.LifecycleOwner owner) {
        return bindLifecycle(owner);
    }
}
