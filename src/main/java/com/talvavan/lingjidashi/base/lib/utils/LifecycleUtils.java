/*
 * Both methods return the same transformer from RxSchedulers.bindLifecycle; bind is only a shorter
 * name.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableTransformer;

/**
 * 随 LifecycleOwner 销毁而结束的 ObservableTransformer。
 */
public class LifecycleUtils {

    public static <T> ObservableTransformer<T, T> bind(LifecycleOwner owner) {
        return RxSchedulers.bindLifecycle(owner);
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(LifecycleOwner owner) {
        return RxSchedulers.bindLifecycle(owner);
    }
}
