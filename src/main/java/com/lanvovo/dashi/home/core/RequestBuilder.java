/*
 * Wraps one newcomer-gift Observable so callers can chain a thread transformer and a lifecycle
 * converter before subscribing. Both factories yield HttpModel<NewComerModel>: one fetches the
 * waiting gift through HomeApi, and the other POSTs the chosen teacher uid and gets back the gift
 * as it stands afterwards. The builder replaces its single Observable on every call. Each call
 * therefore wraps what the earlier ones built, and schedule and bindLifecycle take effect in the
 * order they are called.
 */
package com.lanvovo.dashi.home.core;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.home.dialog.model.NewComerModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The newcomer gift requests as a builder: pick the threads and the lifecycle, then subscribe.
 */
public class RequestBuilder {

    static final String NEWCOMER_RECEIVE_URL = ApiUrls.HOST + "v1/home/newcomer/receive";

    /**
     * Not final, because schedule and bindLifecycle replace it with the wrapped stream; subscribe
     * uses the latest one.
     */
    private Observable<HttpModel<NewComerModel>> observable;

    private RequestBuilder(Observable<HttpModel<NewComerModel>> observable) {
        this.observable = observable;
    }

    /** The newcomer gift waiting for the user. */
    public static RequestBuilder create(Context context, String tag) {
        return new RequestBuilder(HomeApi.getTeacherList(context, tag));
    }

    /** Receives the newcomer gift from the welcoming teacher uid; answers the gift as it is now. */
    public static RequestBuilder create(Context context, String tag, String uid) {
        HttpParams params = new HttpParams();
        params.put("teacher_uid", uid);
        return new RequestBuilder(HttpRequestUtils.request(context, tag, HttpMethod.POST, NEWCOMER_RECEIVE_URL,
                new TypeToken<HttpModel<NewComerModel>>() { }.getType(), params));
    }

    /**
     * Applied with compose, it wraps the stream built so far.
     */
    public RequestBuilder schedule(ObservableTransformer<HttpModel<NewComerModel>, HttpModel<NewComerModel>> transformer) {
        observable = observable.compose(transformer);
        return this;
    }

    /**
     * The converter must yield an Observable again, which keeps the builder chainable after as().
     */
    public RequestBuilder bindLifecycle(
            ObservableConverter<HttpModel<NewComerModel>, Observable<HttpModel<NewComerModel>>> converter) {
        observable = observable.as(converter);
        return this;
    }

    public Disposable subscribe(Consumer<? super HttpModel<NewComerModel>> onNext, Consumer<? super Throwable> onError) {
        return observable.subscribe(onNext, onError);
    }
}
