/* Stand-in for OkGo 3 (com.lzy.okgo), which no Maven registry serves: one request, built fluently and run over
 * okhttp3 (asynchronously with main-thread callbacks through execute(Callback), or synchronously). */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.adapter.CallAdapter;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.db.CacheManager;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    protected String url;
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;
    protected long cacheTime = -1;
    protected HttpParams params = new HttpParams();
    protected HttpHeaders headers = new HttpHeaders();
    protected Converter<T> converter;
    protected String jsonBody;

    public Request(String url) {
        // Unlike OkGo, this stub's constructor takes no global cache mode, cache time, retry
        // count, common params or common headers from OkGo, and adds no default Accept-Language or
        // User-Agent header.
        this.url = url;
    }

    public abstract HttpMethod getMethod();

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(Map<String, String> params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, boolean value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, File file) {
        params.put(key, file);
        return (R) this;
    }

    /** Sends the JSON text as the body (only for methods with a body). */
    public R upJson(String json) {
        this.jsonBody = json;
        return (R) this;
    }

    public R upJson(JSONObject json) {
        return upJson(json.toString());
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public HttpParams getParams() {
        return params;
    }

    public HttpHeaders getHeaders() {
        return headers;
    }

    public Converter<T> getConverter() {
        return converter;
    }

    public String getCacheKey() {
        // This stub falls back to the bare url, where OkGo builds the default key from the url
        // plus its query parameters.
        return cacheKey != null ? cacheKey : url;
    }

    public <E> E adapt(CallAdapter<T, E> adapter) {
        return adapter.adapt(this);
    }

    /** The okhttp request: parameters go into the query for methods without a body, else into a form,
     * a multipart body (with files) or the JSON set by upJson. */
    public okhttp3.Request buildOkRequest() {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        RequestBody body = null;
        if (getMethod().hasBody()) {
            body = buildBody();
        } else {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) urlBuilder.addQueryParameter(e.getKey(), v);
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(urlBuilder.build())
                .method(getMethod().name(), body).tag(tag);
        for (Map.Entry<String, String> e : headers.headersMap.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        return builder.build();
    }

    private RequestBody buildBody() {
        if (jsonBody != null) return RequestBody.create(jsonBody, JSON);
        if (!params.fileParamsMap.isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String v : e.getValue()) multipart.addFormDataPart(e.getKey(), v);
            }
            for (Map.Entry<String, List<File>> e : params.fileParamsMap.entrySet()) {
                for (File f : e.getValue()) {
                    // Every file part is sent as application/octet-stream here, where OkGo guesses
                    // the type from the file name.
                    multipart.addFormDataPart(e.getKey(), f.getName(),
                            RequestBody.create(f, MediaType.parse("application/octet-stream")));
                }
            }
            return multipart.build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String v : e.getValue()) form.add(e.getKey(), v);
        }
        return form.build();
    }

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(buildOkRequest());
    }

    /** Runs the request on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        return getRawCall().execute();
    }

    /** Runs the request on the calling thread and converts the body; a status other than 2xx throws HttpException. */
    public T executeBody(Converter<T> converter) throws Throwable {
        okhttp3.Response response = execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new HttpException(response.code(), response.message());
        }
        return converter.convertResponse(response);
    }

    /** Runs the request on okhttp's threads; every callback but convertResponse runs on the main thread. */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Converter<T> conv = converter != null ? converter : callback;
        main.post(() -> callback.onStart(this));
        if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST || cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
            final Object cached = CacheManager.getInstance().get(getCacheKey(), cacheTime);
            if (cached != null) {
                main.post(() -> {
                    callback.onCacheSuccess(com.lzy.okgo.model.Response.success(true, (T) cached, null, null));
                    if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) callback.onFinish();
                });
                if (cacheMode == CacheMode.IF_NONE_CACHE_REQUEST) return;
            }
        }
        final Call call;
        try {
            call = getRawCall();
        } catch (RuntimeException e) {
            main.post(() -> {
                callback.onError(com.lzy.okgo.model.Response.error(false, null, null, e));
                callback.onFinish();
            });
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // This stub fails at once, where OkGo re-sends a call that timed out, up to the
                // request's retry count.
                fail(call, null, e);
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                // This stub fails every status outside 2xx, where OkGo sends only 404 and 5xx to
                // onError and hands other codes to the converter.
                if (!response.isSuccessful()) {
                    response.close();
                    fail(call, response, new HttpException(response.code(), response.message()));
                    return;
                }
                try {
                    final T body = conv.convertResponse(response);
                    // DEFAULT is never cached here, where OkGo applies the HTTP cache headers for
                    // DEFAULT, such as a 304 reply.
                    if (cacheMode != CacheMode.NO_CACHE && cacheMode != CacheMode.DEFAULT) {
                        CacheManager.getInstance().replace(getCacheKey(), body);
                    }
                    main.post(() -> {
                        callback.onSuccess(com.lzy.okgo.model.Response.success(false, body, call, response));
                        callback.onFinish();
                    });
                } catch (Throwable t) {
                    fail(call, response, t);
                }
            }

            private void fail(Call c, okhttp3.Response response, Throwable t) {
                final Object cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE
                        ? CacheManager.getInstance().get(getCacheKey(), cacheTime) : null;
                main.post(() -> {
                    if (cached != null) {
                        callback.onCacheSuccess(com.lzy.okgo.model.Response.success(true, (T) cached, c, response));
                    } else {
                        callback.onError(com.lzy.okgo.model.Response.error(false, c, response, t));
                    }
                    callback.onFinish();
                });
            }
        });
    }
}
