package com.talvavan.lingjidashi.base.lib.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.subjects.CompletableSubject;

/**
 * Ties a stream to a page: it stops when the owner is destroyed (use with {@code as(...)}).
 */
public class RxLifecycle {

    public static <T> ObservableConverter<T, Observable<T>> bindLifecycle(LifecycleOwner owner) {
        return upstream -> {
            CompletableSubject destroyed = CompletableSubject.create();
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                destroyed.onComplete();
            } else {
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        destroyed.onComplete();
                    }
                });
            }
            return upstream.takeUntil(destroyed.toObservable());
        };
    }

    /** Same as {@link #bindLifecycle}. */
    public static <T> ObservableConverter<T, Observable<T>> bind(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    /** Same as {@link #bindLifecycle}. */
    public static <T> ObservableConverter<T, Observable<T>> bindToLifecycle(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    /** Same as {@link #bindLifecycle}, for a page. */
    public static <T> ObservableConverter<T, Observable<T>> bindToActivity(FragmentActivity activity) {
        return bindLifecycle(activity);
    }
}
