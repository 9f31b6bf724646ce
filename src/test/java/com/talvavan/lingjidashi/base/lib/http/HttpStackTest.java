/*
 * Sends requests through the OkGo-based HttpRequestUtils and checks five outcomes: a counted share
 * record, a non-200 code turned into an error and a toast, a forged signature rejected with 401,
 * an unreachable host mapped to the network message, and a file written to disk. await is the
 * shared path: it subscribes on the io scheduler and observes on the main thread. It pumps the
 * main looper until a value or error arrives, so both the background request and the main-thread
 * delivery get to run. cast turns an error delivered by await into a test failure.
 */
package com.talvavan.lingjidashi.base.lib.http;

import android.app.Application;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.talvavan.lingjidashi.base.lib.analytics.ApiUrls;
import com.talvavan.lingjidashi.base.lib.config.ApiConfig;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpErrorParser;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpResultFunction;
import com.talvavan.lingjidashi.base.lib.http.rx.ToastErrorObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.LocalBackend;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Requests through the OkGo path (HttpRequestUtils with the signed common headers) reach the local
 * backend, and their results or errors come back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {
    /**
     * Type token for an HttpModel whose data is a JSON object, so responses parse into a map; the
     * count in it is read through Number rather than a fixed numeric type.
     */
    private static final Type MODEL = new TypeToken<HttpModel<Map<String, Object>>>() { }.getType();

    @BeforeClass
    public static void startBackend() {
        // Started once for the class; every request below goes to it.
        LocalBackend.start();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    /** Subscribes on io, observes on main, and idles the main looper until the stream ends. */
    private static <T> Object await(Observable<T> source) throws InterruptedException {
        // Holds the first value or error; null means no answer yet, which the loop below waits on.
        AtomicReference<Object> result = new AtomicReference<>();
        // A value delivered off the main looper is stored as the string "off main" instead, so it
        // cannot pass as a model and a scheduler mistake surfaces in the test.
        source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                value -> result.set(Looper.myLooper() == Looper.getMainLooper() ? value : "off main"),
                error -> result.set(error));
        // Up to 2500 rounds of 10 ms, about 25 seconds: the sleep lets the io thread work, and the
        // idle runs the main-thread delivery that observeOn posted.
        for (int i = 0; i < 2500 && result.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", result.get());
        return result.get();
    }

    @Test
    public void shareRecordReachesBackendAndCountsUp() throws Exception {
        HttpParams params = new HttpParams();
        params.put("source", "fm");
        params.put("id", "42");
        // The same params are sent twice, and the second count must be exactly one more than the
        // first, whatever rows earlier tests left behind.
        HttpModel<Map<String, Object>> first = cast(await(HttpRequestUtils.request(app, "Share", HttpMethod.GET, ApiConfig.url, MODEL, params)));
        HttpModel<Map<String, Object>> second = cast(await(HttpRequestUtils.request(app, "Share", HttpMethod.GET, ApiConfig.url, MODEL, params)));
        assertTrue(first.success());
        assertEquals(((Number) first.getData().get("count")).intValue() + 1, ((Number) second.getData().get("count")).intValue());
    }

    @Test
    public void non200CodeReachesErrorPathWithServerMessage() throws Exception {
        // HttpResultFunction turns a response with a non-200 code into an error, so await returns
        // a Throwable; the empty params send no device_token.
        Object result = await(HttpRequestUtils.<HttpModel<Map<String, Object>>>request(app, "t", HttpMethod.POST,
                ApiUrls.deviceTokenUrl, MODEL, new HttpParams()).map(new HttpResultFunction<>()));
        assertTrue(result instanceof Throwable);
        // An anonymous subclass is enough to reach ToastErrorObserver's onError; the toast goes
        // through the main looper, hence the idle before reading it.
        new ToastErrorObserver<Object>() { }.onError((Throwable) result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("缺少参数 device_token", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badSignatureIsRefused() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        // A caller-supplied Authorization in the signed format whose signature value cannot match;
        // the test expects the backend to answer 401.
        headers.put("Authorization", "hmac username=\"lingji_dashi_android\",algorithm=\"hmac-sha1\","
                + "headers=\"date request-line\",signature=\"forged\"");
        Object result = await(HttpRequestUtils.request(app, "t", HttpMethod.GET, ApiConfig.url, MODEL, null, headers));
        assertEquals(401, HttpErrorParser.parse((Throwable) result).getCode());
    }

    @Test
    public void networkFailureGivesNetworkMessage() throws Exception {
        // Setting this system property redirects OkGo's backend to a port with nothing listening;
        // the old value is put back in finally so later tests reach the local backend again.
        String backend = System.getProperty(OkGo.BACKEND_PROPERTY);
        System.setProperty(OkGo.BACKEND_PROPERTY, "http://127.0.0.1:1");
        try {
            Object result = await(HttpRequestUtils.request(app, "t", HttpMethod.GET, ApiConfig.url, MODEL));
            assertEquals("网络连接失败，请检查网络", HttpErrorParser.parse((Throwable) result).getMsg());
        } finally {
            System.setProperty(OkGo.BACKEND_PROPERTY, backend);
        }
    }

    @Test
    public void fileDownloadLandsOnDisk() throws Exception {
        // A fresh temp directory, so the file checked below can only come from this download.
        File dir = Files.createTempDirectory("download").toFile();
        List<Object> events = new ArrayList<>();
        OkGo.<File>get("https://cdn.app-host.example/files/tz-1.0.1.apk").execute(new FileCallback(dir.getPath(), "app.apk") {
            @Override
            public void downloadProgress(Progress progress) {
                // The assertions expect progress to be reported once, already at 1f, before
                // onSuccess adds the file and onFinish adds the marker.
                events.add(progress.fraction);
            }

            @Override
            public void onSuccess(Response<File> response) {
                events.add(response.body());
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        });
        // Callbacks arrive on the main looper, so it is idled until onFinish has added its marker,
        // for about 25 seconds at most.
        for (int i = 0; i < 2500 && !events.contains("finish"); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File file = new File(dir, "app.apk");
        assertEquals("PK stand-in apk of version 1.0.1", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        assertEquals(1f, events.get(0));
        assertEquals(file, events.get(1));
    }

    @SuppressWarnings("unchecked")
    private static HttpModel<Map<String, Object>> cast(Object o) {
        if (o instanceof Throwable) throw new AssertionError(o);
        return (HttpModel<Map<String, Object>>) o;
    }
}
