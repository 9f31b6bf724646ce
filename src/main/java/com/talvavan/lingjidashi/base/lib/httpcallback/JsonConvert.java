/*
 * OkGo callback base that parses a response body as JSON with the shared Gson. It picks the target
 * type from an explicit Type first, then an explicit Class, then the type argument the subclass
 * declares. The response is closed after parsing whether or not it succeeds, and a null body
 * yields null.
 */
package com.talvavan.lingjidashi.base.lib.httpcallback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.talvavan.lingjidashi.base.lib.utils.GsonUtils;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class JsonConvert<T> extends AbsCallback<T> {

    private Class<T> clazz;
    private Type type;

    public JsonConvert() {
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // With no body, null is handed on as the result and nothing is parsed.
        if (body == null) return null;
        T t = null;
        try {
            Gson gson = GsonUtils.getGson();
            JsonReader jsonReader = new JsonReader(body.charStream());
            if (type != null) {
                t = gson.fromJson(jsonReader, type);
            } else if (clazz != null) {
                t = gson.fromJson(jsonReader, clazz);
            } else {
                // fall back to the generic type argument declared by the subclass
                Type genType = getClass().getGenericSuperclass();
                // This only works when a subclass fixes T, as in new JsonConvert<User>(){}. If a
                // raw subclass is used, genType is a plain Class and this cast throws
                // ClassCastException.
                Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
                t = gson.fromJson(jsonReader, type);
            }
        } finally {
            // Closing in finally releases the response even when Gson throws; the exception still
            // reaches OkGo.
            response.close();
        }
        return t;
    }
}
