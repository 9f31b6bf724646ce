package com.talvavan.lingjidashi.base.lib.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

/**
 * Small Rx helpers: consumers that drop a value or an error, and a timer on the main thread.
 */
public class RxUtils {

    public static <T> Consumer<T> emptyConsumer() {
        return value -> { };
    }

    /** Subscribes on io and delivers on the main thread. */
    public static <T> io.reactivex.ObservableTransformer<T, T> observeOnMain() {
        return RxSchedulers.ioToMain();
    }

    public static Consumer<Throwable> ignoreError() {
        return error -> { };
    }

    /** Emits 0 once after the delay, on the main thread. */
    public static Observable<Long> timer(long delay, TimeUnit unit) {
        return Observable.timer(delay, unit, AndroidSchedulers.mainThread());
    }

    /** Counts 0, 1, 2, ... : the first after initialDelay, then one each period. */
    public static Observable<Integer> interval(long initialDelay, long period, TimeUnit unit) {
        return Observable.interval(initialDelay, period, unit).map(Long::intValue);
    }

    /** Swallows the error, so a stream that fails just ends. */
    public static Consumer<Throwable> errorConsumer() {
        return ignoreError();
    }
}
