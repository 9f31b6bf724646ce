package com.talvavan.lingjidashi.base.lib.http.rx;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Function;

/**
 * Passes a reply on; a missing reply becomes an empty one, so the next step always gets a model.
 */
public class HttpResultFunction<T> implements Function<HttpModel<T>, HttpModel<T>> {

    @Override
    public HttpModel<T> apply(HttpModel<T> model) {
        return model == null ? new HttpModel<>() : model;
    }
}
