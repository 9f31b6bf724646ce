package com.talvavan.lingjidashi.base.lib.httpcallback;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses an OkGo response body with Gson into the given type (usually an HttpModel of the data).
 */
public class HttpModelConverter<T> implements Converter<T> {
    private static final Gson GSON = new Gson();

    private final Type type;

    public HttpModelConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        try {
            return body == null ? null : GSON.<T>fromJson(body.charStream(), type);
        } finally {
            response.close();
        }
    }
}
