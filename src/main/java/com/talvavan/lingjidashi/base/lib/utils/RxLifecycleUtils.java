package com.talvavan.lingjidashi.base.lib.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.Single;
import io.reactivex.SingleConverter;
import io.reactivex.subjects.CompletableSubject;

/**
 * Ties an Observable or a Single to a page (use with {@code as(...)} or {@code compose(...)}): it stops when the owner is
 * destroyed.
 */
public class RxLifecycleUtils {

    public static <T> LifecycleConverter<T> bindLifecycle(LifecycleOwner owner) {
        return new LifecycleConverter<>(owner);
    }

    /** Results on the main thread, until the owner is destroyed. */
    public static <T> ObservableConverter<T, Observable<T>> main(LifecycleOwner owner) {
        LifecycleConverter<T> bound = new LifecycleConverter<>(owner);
        return upstream -> bound.apply(upstream.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()));
    }

    /**
     * Ends the stream at the owner's ON_DESTROY.
     */
    public static class LifecycleConverter<T> implements ObservableConverter<T, Observable<T>>, SingleConverter<T, Single<T>>,
            io.reactivex.ObservableTransformer<T, T> {
        private final CompletableSubject destroyed = CompletableSubject.create();

        LifecycleConverter(LifecycleOwner owner) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                destroyed.onComplete();
            } else {
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        destroyed.onComplete();
                    }
                });
            }
        }

        @Override
        public Observable<T> apply(Observable<T> upstream) {
            return upstream.takeUntil(destroyed.toObservable());
        }

        @Override
        public Single<T> apply(Single<T> upstream) {
            return upstream.takeUntil(destroyed);
        }
    }

    /** Stops the stream when the owner is destroyed (as a transformer). */
    public static <T> io.reactivex.ObservableTransformer<T, T> bind(LifecycleOwner owner) {
        return RxSchedulers.bindLifecycle(owner);
    }
}
