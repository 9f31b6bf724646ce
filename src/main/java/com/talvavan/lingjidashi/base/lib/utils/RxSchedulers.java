/*
 * Supplies ObservableTransformers that run work on io and deliver on the main thread, or that end
 * a stream when a LifecycleOwner is destroyed. transformer applies both, scheduling first.
 * io2Main, applySchedulers, apply and io all return ioToMain, and bind and onIoToMain forward in
 * the same way. The lifecycle end comes from destroyed, which turns the owner's ON_DESTROY into
 * one emission for takeUntil.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.subjects.CompletableSubject;

/**
 * Rx 线程切换与生命周期绑定。
 */
public class RxSchedulers {

    /**
     * Subscribes on io and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        // subscribeOn sets the thread where the upstream is subscribed and starts its work.
        // observeOn moves every later emission to the main thread, whatever thread produced it.
        return upstream -> upstream.subscribeOn(SchedulerProvider.io()).observeOn(SchedulerProvider.mainThread());
    }

    public static <T> ObservableTransformer<T, T> io2Main() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> apply() {
        return ioToMain();
    }

    public static <T> ObservableTransformer<T, T> io() {
        return ioToMain();
    }

    /**
     * Disposes the stream when the owner is destroyed. A null owner binds nothing.
     */
    public static <T> ObservableTransformer<T, T> bindLifecycle(final LifecycleOwner owner) {
        return upstream -> {
            // The null check runs when compose applies the transformer, and it returns the stream
            // untouched.
            if (owner == null) {
                return upstream;
            }
            // When destroyed emits, takeUntil completes the downstream and disposes the upstream.
            return upstream.takeUntil(destroyed(owner));
        };
    }

    public static <T> ObservableTransformer<T, T> bind(LifecycleOwner owner) {
        return bindLifecycle(owner);
    }

    public static <T> ObservableTransformer<T, T> transformer(LifecycleOwner owner) {
        // Scheduling is composed before the bind, so takeUntil sits after observeOn and stops both
        // main-thread delivery and upstream work.
        return upstream -> upstream.compose(RxSchedulers.<T>ioToMain()).compose(RxSchedulers.<T>bindLifecycle(owner));
    }

    public static <T> ObservableTransformer<T, T> onIoToMain(LifecycleOwner owner) {
        return transformer(owner);
    }

    /**
     * Each call creates a fresh subject, so every bound stream registers its own observer.
     */
    private static Observable<Integer> destroyed(final LifecycleOwner owner) {
        final CompletableSubject subject = CompletableSubject.create();
        Runnable observe = () -> {
            Lifecycle lifecycle = owner.getLifecycle();
            // An owner that is already destroyed completes the subject at once, so the bound
            // stream ends right away.
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                subject.onComplete();
                return;
            }
            lifecycle.addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Removing itself keeps the lifecycle from holding this observer, and
                        // through it the subject, after destruction.
                        source.getLifecycle().removeObserver(this);
                        subject.onComplete();
                    }
                }
            });
        };
        // Lifecycle observers are added on the main thread only.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            observe.run();
        } else {
            // Off the main thread, registration is posted. If the owner is destroyed before the
            // post runs, the DESTROYED check above still completes the subject.
            new Handler(Looper.getMainLooper()).post(observe);
        }
        // A CompletableSubject never emits an item, but takeUntil needs one. andThen emits 0 after
        // completion, and that value itself is never read.
        return subject.andThen(Observable.just(0));
    }

    /** The main-thread scheduler for what a page shows. */
    public static io.reactivex.Scheduler main(LifecycleOwner owner) {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }

    /** The main-thread scheduler. */
    public static io.reactivex.Scheduler mainThread() {
        return io.reactivex.android.schedulers.AndroidSchedulers.mainThread();
    }
}
