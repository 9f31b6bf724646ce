/*
 * Fetches and stores the user profile model. Each backend call is a POST through one shared
 * request helper that parses the reply as HttpModel<User>, and most calls send the session token
 * as a parameter. Local copies live in a multi-process MMKV store, where each user is a JSON
 * string under its own id. A later getUser with that id reads back what saveUser wrote, and
 * clearUser drops every stored user at once.
 */
package com.lanvovo.dashi.service.login;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.JsonUtils;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Where users come from: the backend's profile, sign and login calls (the token goes as a parameter), and the
 * users stored on this device (store "dashi_users", one JSON per user id).
 */
public class LoginRepository {

    static final String USER_INFO_URL = ApiUrls.HOST + "v1/user/info";
    static final String USER_SIGN_URL = ApiUrls.HOST + "v1/user/sign";
    static final String CHANNEL_LOGIN_URL = ApiUrls.HOST + "v1/user/channel_login";
    static final String CODE_LOGIN_URL = ApiUrls.HOST + "v1/user/code_login";

    /**
     * Built once from an anonymous TypeToken subclass, so the generic HttpModel<User> survives
     * erasure and every request parses its reply the same way.
     */
    private static final Type USER_MODEL = new TypeToken<HttpModel<User>>() { }.getType();
    private static final String TAG = "LoginRepository";

    private Observable<HttpModel<User>> request(String url, HttpParams params) {
        return HttpRequestUtils.request(AppContextProvider.getInstance().getContext(), TAG, HttpMethod.POST, url,
                USER_MODEL, params);
    }

    private static HttpParams tokenParams(String token) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        return params;
    }

    public Observable<HttpModel<User>> getUserInfo(String token) {
        return request(USER_INFO_URL, tokenParams(token));
    }

    /** A new IM signature for the user of the token. */
    public Observable<HttpModel<User>> signUser(String token) {
        return request(USER_SIGN_URL, tokenParams(token));
    }

    /**
     * Hits the same sign endpoint as signUser; the two differ in name only.
     */
    public Observable<HttpModel<User>> refreshSign(String token) {
        return signUser(token);
    }

    /** Logs in this device's channel account (its key) with the token. */
    public Observable<HttpModel<User>> loginByChannel(String key, String token) {
        HttpParams params = tokenParams(token);
        params.put("key", key);
        return request(CHANNEL_LOGIN_URL, params);
    }

    public Observable<HttpModel<User>> loginByCode(String mobile, String code) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("code", code);
        return request(CODE_LOGIN_URL, params);
    }

    /**
     * Opened on each call rather than cached; MULTI_PROCESS_MODE lets the app's other processes
     * read and write the same store.
     */
    private MMKV store() {
        return MMKV.mmkvWithID("dashi_users", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * A null id returns null before the store is read.
     */
    public User getUser(String id) {
        return id == null ? null : JsonUtils.fromJson(store().decodeString(id, null), User.class);
    }

    public void insertUser(User user) {
        // A zero createTime means the user has not been stamped. A user with a set time keeps it,
        // while one with 0 gets the current epoch millis before the shared save.
        if (user.getCreateTime() == 0) {
            user.setCreateTime(System.currentTimeMillis());
        }
        saveUser(user);
    }

    public void updateUser(User user) {
        saveUser(user);
    }

    public void saveUser(User user) {
        store().encode(user.getId(), JsonUtils.toJson(user));
    }

    public void clearUser() {
        store().clearAll();
    }
}
