package com.talvavan.lingjidashi.base.lib.utils;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * View 事件与常用 Rx 消费者。
 */
public class RxViews {
    private static final String TAG = "RxViews";

    public static Observable<Object> clicks(View view) {
        return RxView.clicks(view);
    }

    public static InitialValueObservable<CharSequence> textChanges(TextView view) {
        return RxTextView.textChanges(view);
    }

    /** Counts 0, 1, 2, ... one value per period (the seconds of a running timer). */
    public static Observable<Integer> interval(long initialDelay, long period, TimeUnit unit) {
        return Observable.interval(initialDelay, period, unit).map(Long::intValue);
    }

    /**
     * Emits count, count - 1, ... down to 0, one value per period, then completes.
     */
    public static Observable<Integer> countdown(long initialDelay, long period, final int count, TimeUnit unit) {
        return Observable.interval(initialDelay, period, unit)
                .take(count + 1)
                .map(tick -> (int) (count - tick));
    }

    /** A backend answer that is there and has code 200. */
    public static boolean isSuccess(com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<?> model) {
        return HttpModelUtil.isSuccess(model);
    }

    /** A successful backend answer that carries data. */
    public static boolean isSuccessWithData(com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<?> model) {
        return isSuccess(model) && model.getData() != null;
    }

    /** Logs the error; the stream has already ended. */
    public static Consumer<Throwable> errorConsumer() {
        return throwable -> Log.w(TAG, "stream error", throwable);
    }

    public static Consumer<Throwable> error() {
        return errorConsumer();
    }

    public static Consumer<Throwable> ignoreError() {
        return throwable -> {
        };
    }

    public static <T> Consumer<T> emptyConsumer() {
        return value -> {
        };
    }

    public static <T> Consumer<T> empty() {
        return emptyConsumer();
    }

    public static <T> Consumer<T> bindDefault() {
        return emptyConsumer();
    }
}
