/*
 * Rx observer that drives a BaseClient's loading indicator for one subscription. It shows the
 * indicator on subscribe and hides it on the first item, on error or on completion; a null client
 * skips the indicator entirely. Errors are also turned into a message by HttpErrorParser and
 * toasted through the application context.
 */
package com.talvavan.lingjidashi.base.lib.http.rx;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ClientObserver<T> implements Observer<T> {

    private BaseClient client;

    public ClientObserver(BaseClient client) {
        this.client = client;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (client != null) client.showLoading();
    }

    @Override
    public void onNext(T t) {
        // Loading is hidden on the first item, on error, or on completion.
        if (client != null) client.hideLoading();
    }

    @Override
    public void onError(Throwable t) {
        if (client != null) client.hideLoading();
        // The toast uses the application context, so it still works when no client was given.
        ToastUtils.showToast(AppContextProvider.getInstance().getContext(), HttpErrorParser.parse(t).getMsg());
    }

    @Override
    public void onComplete() {
        if (client != null) client.hideLoading();
    }
}
