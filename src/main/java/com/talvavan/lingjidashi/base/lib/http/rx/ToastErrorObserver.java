/*
 * Abstract Rx observer whose only built-in behavior is toasting the HttpErrorParser message for an
 * error through the application context. Its subscribe, item and completion callbacks do nothing,
 * so subclasses override them to consume results; neither constructor stores state.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ToastErrorObserver<T> implements Observer<T> {

    public ToastErrorObserver() {
    }

    /**
     * The page that subscribes; the error toast itself uses the application context.
     */
    public ToastErrorObserver(Activity activity, LifecycleOwner owner) {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable t) {
        // A subclass that overrides onError without calling super loses this toast.
        ToastUtils.showToast(AppContextProvider.getInstance().getContext(), HttpErrorParser.parse(t).getMsg());
    }

    @Override
    public void onComplete() {
    }
}
