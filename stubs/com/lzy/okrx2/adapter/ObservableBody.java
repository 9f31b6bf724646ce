/* Stand-in for okrx2 (com.lzy.okrx2), which no Maven registry serves: an Observable that runs the OkGo request
 * on the subscribing thread when subscribed and emits the converted body (a status other than 2xx, a network
 * failure or a conversion failure arrive as onError). */
package com.lzy.okrx2.adapter;

import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.request.base.Request;

import io.reactivex.Observable;

public class ObservableBody<T> implements CallAdapter<T, Observable<T>> {
    @Override
    public Observable<T> adapt(Request<T, ? extends Request> request) {
        return Observable.create(emitter -> {
            T body;
            try {
                body = request.executeBody(request.getConverter());
            } catch (Throwable t) {
                if (!emitter.isDisposed()) emitter.onError(t);
                return;
            }
            if (emitter.isDisposed()) return;
            if (body != null) emitter.onNext(body);
            emitter.onComplete();
        });
    }
}
