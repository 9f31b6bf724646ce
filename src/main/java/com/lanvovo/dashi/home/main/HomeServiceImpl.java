package com.lanvovo.dashi.home.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.home.HomeDispatcherStore;
import com.lanvovo.dashi.home.HomeKeys;
import com.lanvovo.dashi.home.action.ActionHandler;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.home.live.LiveManager;
import com.lanvovo.dashi.home.main.services.LocalService;
import com.lanvovo.dashi.home.recomm.HomeRecommFragment;
import com.lanvovo.dashi.home.main.services.RemoteService;
import com.lanvovo.dashi.home.web.LingJiWebActivity;
import com.lanvovo.dashi.service.RequestCallback;
import com.lanvovo.dashi.service.home.DispatchLiveSource;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeSubTypeEnum;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.home.LiveCurrentModel;
import com.lanvovo.dashi.service.live.LiveService;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityTracker;
import com.talvavan.lingjidashi.base.lib.config.UrlConfig;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;

import oms.mmc.web.WebIntentParams;

/**
 * The home module's service at "/homes/main": opens the home screen (/app_tzqs/main) on a page, URLs (app routes
 * or web pages), server actions (through ActionHandler), loads the dispatcher items, and tells the current live.
 */
@Route(path = "/homes/main")
public class HomeServiceImpl implements HomeService {

    private static final String TAG = "HomeServiceImpl";
    private static final String HOME_PATH = "/app_tzqs/main";

    @Override
    public void init(Context context) {
    }

    @Override
    public void routerHome(HomeTypeEnum type, NavigationCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString(HomeKeys.homeType, type.name());
        // One home: a running home and the pages above it (a visitor's live room, the login pages) close, and a new
        // home starts on the type and runs its start (a user who just signed in is logged in to IM).
        ARouter.getInstance().build(HOME_PATH).with(bundle)
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation(AppContextProvider.getInstance().getContext(), callback);
    }

    @Override
    public void routerHomeRecommend(HomeSubTypeEnum type, NavigationCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString(HomeKeys.homeType, HomeTypeEnum.RECOMMEND.name());
        bundle.putInt(HomeKeys.homeSubType, type.getCode());
        RouterHelper.navigate(HOME_PATH, bundle, callback);
    }

    /** Loads the dispatcher items of the type and keeps them for the next start; the callback hears the end. */
    @Override
    public void getDispatcherData(FragmentActivity activity, String type, RequestCallback callback) {
        HomeApi.getDispatcherData(activity, TAG, type)
                .compose(RxSchedulers.ioToMain())
                .subscribe(model -> {
                    if (model.success() && model.getData() != null) {
                        HomeDispatcherStore.saveDispatcherData(model.getData().toString());
                        callback.onSuccess();
                    } else {
                        callback.onError();
                    }
                }, error -> callback.onError());
    }

    /** An app route ("/...") opens through the router, a web address in the app's web page. */
    @Override
    public void routerUrl(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        if (url.startsWith("/")) {
            RouterHelper.navigate(url);
        } else if (url.startsWith("http")) {
            WebIntentParams params = new WebIntentParams();
            params.setUrl(url);
            LingJiWebActivity.start(hostContext(), params);
        }
    }

    @Override
    public void msgHandle(String action, String actionContent) {
        ActionHandler.handleAction(hostContext(), action, actionContent);
    }

    /** A push message's action: the home screen opens first, then the action runs. */
    @Override
    public void routerHomeHandle(final String action, final String actionContent) {
        routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                msgHandle(action, actionContent);
            }
        });
    }

    @Override
    public LiveCurrentModel getCurrentLive() {
        return LiveManager.getInstance().getCurrentModel();
    }

    /** The customer service page (remote config "kefu_url", else the default one). */
    @Override
    public void routerKefu(Context context, NavigationCallback callback) {
        routerUrl(ConfigManager.getInstance().getString("kefu_url", UrlConfig.PAGE_URL_KEFU));
    }

    /** The recommend page of the home tabs. */
    @Override
    public Fragment getLiveFragment() {
        return new HomeRecommFragment();
    }

    /** Turns call reception on (the keep-alive services run) or off. */
    @Override
    public void callService(boolean start) {
        Context app = AppContextProvider.getInstance().getContext();
        if (start) {
            app.startService(new Intent(app, LocalService.class));
            app.startService(new Intent(app, RemoteService.class));
        } else {
            app.stopService(new Intent(app, LocalService.class));
            app.stopService(new Intent(app, RemoteService.class));
        }
    }

    /** Sends the user into the live room the server picks for this source. */
    @Override
    public void dispatchLive(FragmentActivity activity, String tag, LifecycleOwner owner, DispatchLiveSource source) {
        HomeApi.dispatchLive(activity, tag, source.name())
                .compose(RxSchedulers.onIoToMain(owner))
                .subscribe(model -> {
                    LiveService liveService = (LiveService) RouterHelper.navigate("/lives/main");
                    if (model.success() && model.getData() != null && liveService != null) {
                        liveService.pareToLive(activity, model.getData());
                    }
                }, error -> { });
    }

    /** The page on top, else the application. */
    private Context hostContext() {
        Activity top = ActivityTracker.getInstance().getTopActivity();
        return top != null ? top : AppContextProvider.getInstance().getContext();
    }
}
