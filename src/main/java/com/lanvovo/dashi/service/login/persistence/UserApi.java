/*
 * Builds the SMS code and avatar frame requests for the login module, each as an Observable from
 * the shared HttpRequestUtils helper. The frame calls fill in the token or the user id from
 * LoginPrefs when the request is built, so they act for whoever is signed in at that moment.
 */
package com.lanvovo.dashi.service.login.persistence;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.login.model.UserFrameImageModel;
import com.lanvovo.dashi.service.login.model.UserFrameImageModels;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * The user requests of the login flow: the SMS login code and the avatar frames.
 */
class UserApi {

    static final String LOGIN_CODE_URL = ApiUrls.HOST + "v1/user/login_code";
    static final String FRAME_LIST_URL = ApiUrls.HOST + "v1/user/avatar_frames";
    static final String FRAME_URL = ApiUrls.HOST + "v1/user/avatar_frame";

    /** Sends a login code to the mobile (exist: 1 when the account must exist already). */
    static Observable<HttpModel> requestLoginCode(Context context, String tag, String mobile, String code, int exist) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("exist", exist);
        // Passes the raw HttpModel class, so callers get no typed data from this reply.
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, LOGIN_CODE_URL, HttpModel.class, params);
    }

    static Observable<HttpModel<List<UserFrameImageModels>>> getFrameImageList(Context context, String tag) {
        HttpParams params = new HttpParams();
        // The token is read when the params are built, so a later login does not change an
        // Observable already made.
        params.put("token", LoginPrefs.getToken());
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, FRAME_LIST_URL,
                new TypeToken<HttpModel<List<UserFrameImageModels>>>() { }.getType(), params);
    }

    /** The frame a user wears (the signed-in user when uid is null). */
    static Observable<HttpModel<UserFrameImageModel>> getFrameImage(Context context, String tag, String uid) {
        HttpParams params = new HttpParams();
        // A null uid falls back to the signed-in user's id, so getFrameImage(context, tag, null)
        // asks for the user's own frame; any other value is sent as given.
        params.put("uid", uid == null ? LoginPrefs.getUid() : uid);
        return HttpRequestUtils.request(context, tag, HttpMethod.GET, FRAME_URL,
                new TypeToken<HttpModel<UserFrameImageModel>>() { }.getType(), params);
    }
}
