package com.lanvovo.dashi.service;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * The annual festival requests of the service module.
 */
public class ActionRequest {
    public static final String STAR_TEACHER_URL = ApiUrls.HOST + "v1/annual/star_teacher";

    /** The annual ranking badge for the page of the given type; no data when there is none to show. */
    public static Observable<HttpModel> request(Context context, String tag, String type) {
        HttpParams params = new HttpParams();
        params.put("type", type);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, STAR_TEACHER_URL,
                new TypeToken<HttpModel<AdvStartTeacherModel>>() {
                }.getType(), params);
    }
}
