/* Stand-in for OkGo 3 (com.lzy.okgo), which no Maven registry serves: builds requests and holds the okhttp3
 * client that runs them.
 * The client routes every request to the local backend stand-in when the system property "backend.url"
 * (e.g. http://127.0.0.1:PORT, set by backend.LocalBackend.start()) is set: the scheme, host and port are
 * replaced, the path and query kept, and the original host is sent in the Host header unless the caller set one. */
package com.lzy.okgo;

import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.PutRequest;
import com.lzy.okgo.request.base.Request;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public class OkGo {
    public static final String BACKEND_PROPERTY = "backend.url";

    private static final OkGo INSTANCE = new OkGo();

    private OkHttpClient client;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> PutRequest<T> put(String url) {
        return new PutRequest<>(url);
    }

    public static <T> DeleteRequest<T> delete(String url) {
        return new DeleteRequest<>(url);
    }

    /** A request of the given method (methods other than GET, POST, PUT and DELETE are sent as GET). */
    public static <T> Request<T, ? extends Request> request(HttpMethod method, String url) {
        switch (method) {
            case POST:
                return post(url);
            case PUT:
                return put(url);
            case DELETE:
                return delete(url);
            default:
                return get(url);
        }
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(OkGo::routeToBackend)
                    .build();
        }
        return client;
    }

    /** Cancels the requests started with this tag. */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }

    private static okhttp3.Response routeToBackend(Interceptor.Chain chain) throws java.io.IOException {
        okhttp3.Request request = chain.request();
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (backend == null || backend.isEmpty()) return chain.proceed(request);
        HttpUrl target = HttpUrl.get(backend);
        HttpUrl url = request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
        okhttp3.Request.Builder builder = request.newBuilder().url(url);
        if (request.header("Host") == null) builder.header("Host", request.url().host());
        return chain.proceed(builder.build());
    }
}
