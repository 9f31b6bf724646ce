package com.jalravia.sdk.core;

import com.jalravia.sdk.core.context.SdkConfig;
import com.jalravia.sdk.core.log.SdkLogger;
import com.lzy.okgo.OkGo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends behaviour events to the tracking backend: a JSON POST {"event", "properties", "time"} to the
 * given address, or to {@link SdkConfig#reportUrl} when none is given. Sending runs in the background;
 * a failure is only logged.
 */
public class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String url, String eventName, JSONObject properties) {
        String target = url != null ? url : SdkConfig.getInstance().reportUrl;
        JSONObject body = new JSONObject();
        try {
            body.put("event", eventName);
            body.put("properties", properties);
            body.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        Request request = new Request.Builder().url(target)
                .post(RequestBody.create(body.toString(), JSON)).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                SdkLogger.getInstance().log("上报失败：" + eventName + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
