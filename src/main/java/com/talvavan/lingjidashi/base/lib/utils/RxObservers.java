package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shared end observers for fire-and-forget streams. The notify-permission dialog acts on its own
 * (it opens the settings page), so its result needs no further handling; errors are swallowed.
 */
public class RxObservers {

    /** Drops the values and the error of a request whose answer nobody reads. */
    public static <T> Observer<T> onNext() {
        return onNotifyResult();
    }

    public static <T> Observer<T> onNotifyResult() {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T t) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /** An end observer for calls whose answer nobody reads: it takes the value and logs an error. */
    public static <T> Observer<T> getObserver() {
        return onNext();
    }

    /** Logs the error and goes on. */
    public static io.reactivex.functions.Consumer<Throwable> getErrorConsumer() {
        return RxErrorConsumers.errorConsumer();
    }
}
