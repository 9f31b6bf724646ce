/*
 * The settings screen offers four entries: account settings, cache clearing, the about-us page and
 * logout. Logout runs in a fixed order. First it posts any stored device token and subscribes to
 * the audio room status. Next it leaves the current FM or live session through the home service.
 * Last it flips the login flags, stops two background services and finishes. Cache clearing shows
 * a modal dialog, clears on an io thread and dismisses the dialog on the main thread. The static
 * uploadDeviceToken builds the token POST and returns its Observable for a caller to subscribe to.
 */
package com.torvarex.tz.setting;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.home.main.services.LocalService;
import com.lanvovo.dashi.home.main.services.RemoteService;
import com.lanvovo.dashi.livestream.im.AudioRoomObserver;
import com.lanvovo.dashi.service.fm.FMService;
import com.lanvovo.dashi.service.home.FMLiveCurrentModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.analytics.ApiUrls;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.login.AppSettings;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxTransformers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequest;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.view.TopBar;
import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.torvarex.tz.CacheUtils;
import com.torvarex.tz.R;
import com.umeng.socialize.utils.ContextUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;

/**
 * @function 设置界面
 */

@Route(path = "/app_tzqs/setting")
public class SettingActivity extends BaseLingJiActivity {
    /**
     * Passed as the request tag when the device token is posted during logout.
     */
    private static final String TAG = "SelfActivity";


    @Override
    public void onInitData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.tzqs_setting_activity_setting;
    }


    /**
     * Session teardown runs before the login flags change, so the services shutting down a live
     * session still see the logged-in state.
     */
    private void logout() {
        String deviceToken = AppSettings.getInstance().getDeviceToken();
        // The token request is made only when a token is stored; otherwise logout goes on without
        // it.
        if (!TextUtils.isEmpty(deviceToken)) {
            uploadDeviceToken(this, TAG, deviceToken).subscribe(RxViews.bindDefault());
        }
        AudioRoomObserver.observeStatus().subscribe(RxViews.bindDefault());
        //停止直播了
        HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
        if (homeService != null) {
            // instanceof is false for a null current live, so no session and a non-FM session both
            // take the live branch and close the live notification.
            if (homeService.getCurrentLive() instanceof FMLiveCurrentModel) {
                //退出FM
                FMService service = (FMService) RouterHelper.navigate("/fms/main");
                if (service != null) {
                    service.exitFMLive(this);
                }
            } else {
                //退出直播间
                LiveService liveService = (LiveService) RouterHelper.navigate("/lives/main");
                if (liveService != null) {
                    liveService.closelLiveNotification();
                }
            }
        }
        //退出登录
        {
            // Both flags are written, setting logged-out to true and logged-in to false, so
            // neither is left stale.
            LoginPrefs.setLoggedOut(true);
            LoginPrefs.setLoggedIn(false);
            // Both background services are stopped with the application context from ContextUtil.
            // Only this screen is finished afterwards.
            stopService(new Intent(ContextUtil.getContext(), LocalService.class));
            stopService(new Intent(ContextUtil.getContext(), RemoteService.class));

            finish();
        }
    }

    private void clearCache() {
        // The dialog cannot be cancelled, so the user waits until the cache has been cleared.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.setCancelable(false);
        dialog.show();
        // Wrapping the clear in map on a single true value lets ioToMain run the deletion off the
        // main thread. The success callback runs back on the main thread. bindLifecycle ties the
        // chain to this activity's lifecycle.
        Observable.just(true)
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        CacheUtils.clearInternalCache(getActivity());
                        return true;
                    }
                })
                .compose(RxTransformers.ioToMain())
                .compose(RxSchedulers.bindLifecycle(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Dismisses the dialog and shows a success toast; both must run on the
                        // main thread, which the earlier compose provides.
                        dialog.dismiss();
                        ToastUtils.show(getActivity(), "清除缓存成功");
                    }
                });
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.tzqs_setting_setting);
        topBar.getLeftView().setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        // Each entry either routes by path or calls a method of this class; logout and clearing
        // stay on this screen until they finish.
        TextView setting = (TextView) findViewById(R.id.setting);
        TextView cache = (TextView) findViewById(R.id.cache);
        TextView us = (TextView) findViewById(R.id.us);
        TextView logout = (TextView) findViewById(R.id.logout);
        setting.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RouterHelper.navigate("/login/account");
            }
        });
        cache.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                clearCache();
            }
        });
        us.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                RouterHelper.navigate("/app_tzqs/self");
            }
        });
        logout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                logout();
            }
        });
    }


    /**
     * Posts the token under the "device_token" form field with empty extra headers. The TypeToken
     * makes the response parse as HttpModel. The Context and request tag are passed through to
     * HttpRequest unchanged.
     */
    public static Observable<HttpModel> uploadDeviceToken(Context tag, String requestTag, String deviceToken) {
        Type type = new TypeToken<HttpModel>() {
        }.getType();
        HttpParams params = new HttpParams();
        params.put("device_token", deviceToken);
        return HttpRequest.request(tag, requestTag, HttpMethod.POST, ApiUrls.deviceTokenUrl, type,
                params,
                new HttpHeaders());
    }
}
