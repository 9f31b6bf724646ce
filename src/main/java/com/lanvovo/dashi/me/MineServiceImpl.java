/*
 * MineService implementation registered with ARouter at "/mines/main". forceLogout clears the
 * local login flags and the cached user, and shows a toast only when asked. Both follow requests
 * post the comma-joined teacher ids and deliver their result on the main thread. reqFollow passes
 * an explicit follow value and reports to a callback. requestFollowInObservable leaves follow out
 * and returns the Observable for the caller to subscribe. routerMember opens the member centre
 * through MeRouter.
 */
package com.lanvovo.dashi.me;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.service.login.LoginCache;
import com.lanvovo.dashi.service.mine.FollowTeaRrequestModel;
import com.lanvovo.dashi.service.mine.MineService;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.httpcallback.Callback;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxTransformers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.List;

import io.reactivex.Observable;

/**
 * The mine module's service at "/mines/main": logout, follow requests and the member centre.
 */
@Route(path = "/mines/main")
public class MineServiceImpl implements MineService {

    /** POST teacher_ids (comma-joined), follow ("1" follows, "0" unfollows, absent toggles): each teacher's state. */
    static final String FOLLOW_URL = ApiUrls.HOST + "v1/user/follow";

    /**
     * Set through setLtvId.
     */
    private String ltvId;

    @Override
    public void init(Context context) {
    }

    @Override
    public void forceLogout(Context context, String tag, boolean showDialog) {
        // The logged-out flag is set and the logged-in flag cleared before the cached user is
        // dropped and clearLoginState(false) runs.
        LoginPrefs.setLoggedOut(true);
        LoginPrefs.setLoggedIn(false);
        LoginCache.setUser(null);
        LoginPrefs.clearLoginState(false);
        if (showDialog) {
            ToastUtils.showToast(context, "已退出登录");
        }
    }

    @Override
    public void reqFollow(Context context, String tag, List<String> teacherIds, boolean follow,
                          Callback<HttpModel<List<FollowTeaRrequestModel>>> callback) {
        HttpParams params = new HttpParams();
        // The ids are joined with commas, so ["12", "34"] is sent as "12,34".
        params.put("teacher_ids", TextUtils.join(",", teacherIds));
        params.put("follow", follow ? "1" : "0");
        // The anonymous TypeToken keeps the generic List<FollowTeaRrequestModel> type, so the
        // reply can be parsed into typed models.
        HttpRequestUtils.<HttpModel<List<FollowTeaRrequestModel>>>request(context, tag, HttpMethod.POST, FOLLOW_URL,
                        new TypeToken<HttpModel<List<FollowTeaRrequestModel>>>() {
                        }.getType(), params)
                .compose(RxTransformers.ioToMain())
                .subscribe(callback::onResult, error -> callback.onResult(new HttpModel<>()));
    }

    @Override
    public Observable<HttpModel> requestFollowInObservable(Context context, String tag, List<String> teacherIds) {
        HttpParams params = new HttpParams();
        params.put("teacher_ids", TextUtils.join(",", teacherIds));
        // Nothing is sent until the returned Observable is subscribed.
        return HttpRequestUtils.<HttpModel>request(context, tag, HttpMethod.POST, FOLLOW_URL, HttpModel.class, params)
                .compose(RxTransformers.ioToMain());
    }

    @Override
    public void routerMember() {
        MeRouter.openMemberCenter();
    }

    @Override
    public void setLtvId(String ltvId) {
        this.ltvId = ltvId;
    }
}
