/*
 * All four methods return RxSchedulers.ioToMain, so they can be used in place of each other: work
 * subscribes on io and results arrive on the main thread.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.ObservableTransformer;

/**
 * 常用 ObservableTransformer。
 */
public class RxTransformers {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return RxSchedulers.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return RxSchedulers.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> transformer() {
        return RxSchedulers.ioToMain();
    }

    public static <T> ObservableTransformer<T, T> onTransform() {
        return RxSchedulers.ioToMain();
    }
}
