package com.talvavan.lingjidashi.base.lib.http.rx;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Subclasses only handle onNext; any error, whatever its type, is turned into a message by
 * HttpErrorParser and shown as a toast.
 */
public abstract class ToastErrorObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public abstract void onNext(T t);

    @Override
    public void onError(Throwable t) {
        ToastUtils.showToast(AppContextProvider.getInstance().getContext(), HttpErrorParser.parse(t).getMsg());
    }

    @Override
    public void onComplete() {
    }
}
