package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Rx helpers for pages, under the name some modules call.
 */
public class RxUtil {

    /** The view's clicks, each one as the page's activity; taps within 500 ms count once. */
    public static Observable<Activity> clicks(View view, Activity activity) {
        return RxViews.clicks(view).throttleFirst(500, java.util.concurrent.TimeUnit.MILLISECONDS,
                SchedulerProvider.mainThread()).map(o -> activity);
    }

    public static Consumer<Throwable> errorConsumer() {
        return RxViews.errorConsumer();
    }

    /** Subscribes on io and delivers on the main thread. */
    public static <T> io.reactivex.ObservableTransformer<T, T> applySchedulers() {
        return RxSchedulers.ioToMain();
    }

    /** A request's transformer: subscribes on io and delivers on the main thread. */
    public static <T> io.reactivex.ObservableTransformer<T, T> httpTransformer() {
        return RxSchedulers.ioToMain();
    }

    /** Counts down from count to 0, one step every period after start; emits the count left. */
    public static Observable<Integer> countdown(long start, long period, int count, java.util.concurrent.TimeUnit unit) {
        return Observable.intervalRange(0, count + 1, start, period, unit).map(i -> (int) (count - i));
    }

    public static Observable<Long> interval(long period, java.util.concurrent.TimeUnit unit) {
        return Observable.interval(period, unit);
    }

    /** An error consumer that drops the error. */
    public static Consumer<Throwable> ignoreError() {
        return e -> { };
    }
}
