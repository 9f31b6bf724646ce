package com.lanvovo.dashi.service.login.api;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;

import io.reactivex.Observable;

/**
 * Login requests of the login modules.
 */
public class LoginApi {
    /** POST token (the one-key login token), optional third_party and the third-party user. */
    static final String ONE_KEY_LOGIN_URL = ApiUrls.HOST + "v1/user/onekey_login";
    /**
     * POST mobile, code (the SMS login code), country_code (the calling code the SMS code was sent under): logs in,
     * creating the account on first login.
     */
    static final String CODE_LOGIN_URL = ApiUrls.HOST + "v1/user/code_login";

    public static Observable<HttpModel<LoginModel>> loginByCode(Context context, String tag, String mobile, String code, String countryCode) {
        HttpParams params = new HttpParams();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("country_code", countryCode);
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, CODE_LOGIN_URL,
                new TypeToken<HttpModel<LoginModel>>() {
                }.getType(), params);
    }

    public static Observable<HttpModel<LoginModel>> oneKeyLogin(Context context, String tag, String token,
                                                                String thirdParty, ThirdPartyUserInfo userInfo) {
        HttpParams params = new HttpParams();
        params.put("token", token);
        if (thirdParty != null && userInfo != null) {
            params.put("third_party", thirdParty);
            params.put("third_uid", userInfo.getUid());
            params.put("third_name", userInfo.getName());
            params.put("third_avatar", userInfo.getAvatar());
        }
        return HttpRequestUtils.request(context, tag, HttpMethod.POST, ONE_KEY_LOGIN_URL,
                new TypeToken<HttpModel<LoginModel>>() {
                }.getType(), params);
    }
}
