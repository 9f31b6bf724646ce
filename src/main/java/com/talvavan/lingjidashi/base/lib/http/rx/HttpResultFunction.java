package com.talvavan.lingjidashi.base.lib.http.rx;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.functions.Function;

/**
 * Passes a successful model on; a model with another code becomes an {@link ApiException} with
 * the backend's code and message, so it reaches the error path.
 */
public class HttpResultFunction<T> implements Function<HttpModel<T>, HttpModel<T>> {
    @Override
    public HttpModel<T> apply(HttpModel<T> model) throws Exception {
        if (!model.success()) {
            throw new ApiException(model.getCode(), model.getMsg());
        }
        return model;
    }
}
