/*
 * Rx observer that shows a non-cancelable WaitLoadingController dialog while a subscription runs,
 * and dismisses it on the first item, on error or on completion. Built with the no-argument
 * constructor it keeps no controller, so every callback skips the dialog. Errors are always
 * toasted with the message HttpErrorParser derives.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoadingObserver<T> implements Observer<T> {

    private WaitLoadingController loadingController;

    /**
     * Without a page no loading dialog is shown; errors are still toasted.
     */
    public LoadingObserver() {
    }

    public LoadingObserver(Activity activity, LifecycleOwner owner) {
        // A new controller is built for each observer, so each subscription owns its own dialog
        // bound to the given page and lifecycle owner.
        loadingController = new WaitLoadingController(activity, owner);
        loadingController.setCancelable(false);
    }

    /**
     * The null check lets the page-less constructor share every callback. Callers can also close
     * the dialog early through this method.
     */
    public void dismissLoading() {
        if (loadingController != null)
            loadingController.dismiss();
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (loadingController != null) loadingController.show();
    }

    @Override
    public void onNext(T t) {
        dismissLoading();
    }

    @Override
    public void onError(Throwable t) {
        dismissLoading();
        ToastUtils.showToast(AppContextProvider.getInstance().getContext(), HttpErrorParser.parse(t).getMsg());
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }
}
