/* Stand-in for the maker's HTTP library (com.mmc.base.http), which no registry serves: runs HttpRequests over the
 * OkGo stand-in's okhttp3 client (so the backend setting routes them too) and calls back on the main thread. */
package com.mmc.base.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.mmc.base.http.error.HttpError;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MMCHttpClient {
    private static MMCHttpClient instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized MMCHttpClient getInstance(Context context) {
        if (instance == null) instance = new MMCHttpClient();
        return instance;
    }

    /** Hands the body text to onSuccess. */
    public void request(HttpRequest request, DefaultHttpListener<String> listener) {
        request(request, listener, null);
    }

    public void request(HttpRequest request, DefaultHttpListener<String> listener, Object tag) {
        enqueue(request, tag, listener, response -> response.body().string(), request.getRetries());
    }

    /** Saves the body into file and hands its path to onSuccess. */
    public void download(HttpRequest request, File file, DefaultHttpListener<String> listener) {
        enqueue(request, null, listener, response -> {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            try (InputStream in = response.body().byteStream()) {
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return file.getAbsolutePath();
        }, request.getRetries());
    }

    /** Cancels the requests started with this tag. */
    public void cancelRequest(Object tag) {
        if (tag != null) OkGo.getInstance().cancelTag(tag);
    }

    private interface Body {
        String read(Response response) throws IOException;
    }

    private void enqueue(HttpRequest request, Object tag, DefaultHttpListener<String> listener, Body body, int retriesLeft) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient().newBuilder()
                .callTimeout(request.getTimeoutMs(), TimeUnit.MILLISECONDS).build();
        client.newCall(build(request, tag)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                if (retriesLeft > 0) {
                    enqueue(request, tag, listener, body, retriesLeft - 1);
                } else {
                    fail(listener, new HttpError(-1, e.getMessage(), e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        fail(listener, new HttpError(r.code(), r.message(), null));
                        return;
                    }
                    String result = body.read(r);
                    main.post(() -> {
                        listener.onSuccess(result);
                        listener.onFinish();
                    });
                } catch (IOException e) {
                    fail(listener, new HttpError(response.code(), e.getMessage(), e));
                }
            }
        });
    }

    private void fail(DefaultHttpListener<String> listener, HttpError error) {
        main.post(() -> {
            listener.onFailure(error);
            listener.onFinish();
        });
    }

    private static Request build(HttpRequest request, Object tag) {
        Request.Builder builder = new Request.Builder().tag(tag);
        if (request.getMethod() == HttpRequest.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : request.getParams().entrySet()) form.add(e.getKey(), e.getValue());
            return builder.url(request.getUrl()).post(form.build()).build();
        }
        HttpUrl.Builder url = HttpUrl.get(request.getUrl()).newBuilder();
        for (Map.Entry<String, String> e : request.getParams().entrySet()) url.addQueryParameter(e.getKey(), e.getValue());
        return builder.url(url.build()).build();
    }
}
