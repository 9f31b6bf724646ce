package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.ObservableTransformer;

/**
 * Debug-menu request helpers.
 */
public class nameText {

    /** The threads of a test request: subscribes on io and delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> getTestParam() {
        return RxSchedulers.ioToMain();
    }
}
