/*
 * Lets callers write only onNext; subscribing and completing do nothing.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An observer that only needs onNext; errors are logged.
 */
public abstract class RxObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable e) {
        // Logs the same message HttpErrorParser would give the user, with the throwable for its
        // stack trace; nothing reaches the screen.
        Log.w("RxObserver", HttpErrorParser.parse(e).getMsg(), e);
    }

    @Override
    public void onComplete() {
    }
}
