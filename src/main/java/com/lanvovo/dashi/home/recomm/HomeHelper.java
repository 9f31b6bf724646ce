/*
 * Runs the home screen's start-up work for one fragment. Once signed in, it loads the user and
 * then opens the audio room and starts the IM handler, uploads the push token, stores the coin
 * balance and ingot rate, and sets up youth mode. It also fetches the splash ad for the next
 * launch, caching its cover image, and runs two popup chains, the second starting where the first
 * ends. Network results go through `RxSchedulers.io()` and `RxLifecycleUtils.main`, bound to the
 * fragment (the ingot rate is bound to the activity). The results are written into `LoginPrefs`,
 * `AppSettings` or the mine service. One `BannerController` is shared by banner pause, resume and
 * clicks.
 */
package com.lanvovo.dashi.home.recomm;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import app.mine.service.ltv.provider.MineServiceProvider;

import com.lanvovo.dashi.dailyactivity.BannerController;
import com.lanvovo.dashi.home.banner.AdCacheManager;
import com.lanvovo.dashi.home.banner.BannerHelper;
import com.lanvovo.dashi.home.core.BannerCacheHelper;
import com.lanvovo.dashi.home.core.HomeApi;
import com.lanvovo.dashi.home.main.IMMessageHandler;
import com.lanvovo.dashi.home.core.LtvIdModel;
import com.lanvovo.dashi.home.core.WelcomeAdModel;
import com.lanvovo.dashi.home.dialog.dispatch.NewDispatcherChecker;
import com.lanvovo.dashi.home.dialog.dispatch.callback.AbstractPopupDialog;
import com.lanvovo.dashi.home.dialog.dispatch.callback.BannerActionHandler;
import com.lanvovo.dashi.home.dialog.dispatch.callback.CallRecentDialog;
import com.lanvovo.dashi.home.dialog.dispatch.callback.ClipboardCommandDialog;
import com.lanvovo.dashi.home.dialog.dispatch.callback.NewYearPrizeHandler;
import com.lanvovo.dashi.home.dialog.dispatch.callback.NotifyPermissionHandler;
import com.lanvovo.dashi.home.dialog.dispatch.callback.ProShowHandler;
import com.lanvovo.dashi.home.dialog.dispatch.callback.RewardReceiveHandler;
import com.lanvovo.dashi.home.dialog.handle.BaseDialogHandler;
import com.lanvovo.dashi.home.dialog.handle.ClipboardCommandHandler;
import com.lanvovo.dashi.home.dialog.handle.GuideDialogHandler;
import com.lanvovo.dashi.home.dialog.handle.NewComerDialogCheck;
import com.lanvovo.dashi.home.dialog.handle.ProPopupHandler;
import com.lanvovo.dashi.home.dialog.handle.RewardPrizeHandler;
import com.lanvovo.dashi.home.dialog.handle.TarotPopupHandler;
import com.lanvovo.dashi.livestream.im.AudioRoomObserver;
import com.lanvovo.dashi.pay.internal.PayApi;
import com.lanvovo.dashi.pay.internal.ingot.model.IngotRate;
import com.lanvovo.dashi.pay.internal.ingot.model.UserCoinModel;
import com.lanvovo.dashi.service.base.AdSourceEnum;
import com.lanvovo.dashi.service.login.LoginService;
import com.lanvovo.dashi.service.login.User;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.lanvovo.dashi.service.navigation.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login.PushTokenManager;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpCallbackAdapter;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtils;
import com.talvavan.lingjidashi.base.lib.view.banner.model.BannerModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import kotlin.Unit;

import app.config.CacheChecker;
import app.registration.OnlineParams;
import oms.mmc.liba_young.manage.YouthModelManager;

import io.reactivex.functions.Consumer;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeHelper {

    private static final String TAG = "HomeHelper";

    /**
     * Taken once from the fragment in the constructor and never refreshed, so the fragment must
     * already be attached when the helper is built; otherwise `getActivity()` yields null here.
     */
    private FragmentActivity activity;

    private Fragment fragment;

    private LoginService loginService;

    /**
     * Obtained through `ViewModelProvider` with the fragment as owner, so it is scoped to that
     * fragment's ViewModel store rather than the activity's.
     */
    private UserViewModel userViewModel;

    private AdCacheManager adCacheManager;

    private BannerController bannerController;

    /**
     * The banner controller is initialised with the activity captured two lines above, so
     * `activity` must be set before `init` runs.
     */
    public HomeHelper(Fragment fragment) {
        this.fragment = fragment;
        activity = fragment.getActivity();
        loginService = ServiceRouter.getLoginService();
        userViewModel = new ViewModelProvider(fragment, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        adCacheManager = new AdCacheManager();
        bannerController = new BannerController();
        bannerController.init(activity);
    }

    /**
     * Created lazily by `openLiveStream` on the first loaded user and then kept, so later user
     * loads reuse the same instance.
     */
    private IMMessageHandler imMessageHandler;

    /**
     * The home bootstrap: checks the login and loads the user (then IM, push token, coins and rate), fetches
     * the splash ad for the next start, and runs the home popup chain.
     */
    public void start() {
        // Besides the login check, this call resumes the banner controller first, even when no
        // login service is available.
        checkLoginAndLoadUser();
        loadSplashAd();
        showPopups();
    }

    /**
     * The home popups, one at a time: each link shows its popup (which ends the chain) or hands on to the next.
     * The protocol comes first, then what the server dispatches, then the user's own pending things, and the
     * notification permission last.
     */
    private void showPopups() {
        // The array order is the popup priority: index 0 is asked first, and a later entry is
        // reached only if every earlier one hands on.
        AbstractPopupDialog[] chain = {new ProShowHandler(), new NewDispatcherChecker(), new ClipboardCommandDialog(),
                new RewardReceiveHandler(), new NewYearPrizeHandler(), new CallRecentDialog(),
                new BannerActionHandler(), new NotifyPermissionHandler()};
        // Links each entry to the following one. With eight entries, i runs from 0 to 6, making
        // seven links, and the last entry is left for the tail set below.
        for (int i = 0; i < chain.length - 1; i++) {
            chain[i].setNext(chain[i + 1]);
        }
        // An anonymous tail after the last link, so the second chain in `handlePopups` runs only
        // when none of the eight showed a popup that ended the chain.
        chain[chain.length - 1].setNext(new AbstractPopupDialog() {
            @Override
            public void show(FragmentActivity host) {
                handlePopups(host);
            }
        });
        // Starts the chain with the activity captured at construction, not with a fresh
        // `getActivity()`.
        chain[0].show(activity);
    }

    /**
     * The second popup chain, where the first one ends: the clipboard password, the usage guide, the protocol, the
     * newcomer gift, the prize and the tarot help. The newcomer check hands on through its callback (it is called
     * whenever no gift popup shows).
     */
    private void handlePopups(FragmentActivity host) {
        // Built before the newcomer check because its lambda captures `prize`. Prize is followed
        // by tarot help, and this pair is reached only through that callback.
        RewardPrizeHandler prize = new RewardPrizeHandler();
        prize.setNext(new TarotPopupHandler());
        NewComerDialogCheck newComer = new NewComerDialogCheck(() -> {
            prize.handle(host);
            return Unit.INSTANCE;
        });
        // Only these four are linked by the loop below. The newcomer check is last and has no
        // `setNext`; it continues solely by calling the lambda above.
        BaseDialogHandler[] chain = {new ClipboardCommandHandler(), new GuideDialogHandler(), new ProPopupHandler(), newComer};
        for (int i = 0; i < chain.length - 1; i++) {
            chain[i].setNext(chain[i + 1]);
        }
        chain[0].handle(host);
    }

    /**
     * Youth mode for the signed-in user, when the online parameters (loaded now) switch it on: its state request
     * and its prompts on the home screen.
     */
    private void startYouthMode(User user) {
        // The online parameters load asynchronously. The callback re-checks that the activity is
        // not destroyed before registering the youth-mode callback, since the user may have left
        // the screen meanwhile.
        OnlineParams.getInstance().loadParams(activity, AppConfig.getInstance().getAppKey(), () -> {
            if (!CacheChecker.isDestroyed(activity)) {
                YouthModelManager.INSTANCE.setYoungPatternCallBack(user.getId(), activity, null);
            }
        });
    }

    /**
     * Requests bound to this owner follow the fragment's lifecycle, not the activity's.
     * `loadIngotRate` is the exception and binds to the activity.
     */
    private LifecycleOwner getLifecycleOwner() {
        return fragment;
    }

    private void uploadDeviceToken() {
        String token = PushTokenManager.getInstance().getDeviceToken();
        String tokenInfo = "当前设备，友盟DeviceToken -> " + token;
        // No request is made when the push SDK has not produced a device token yet.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        HomeApi.uploadToken(getActivity(), TAG, token)
                .compose(RxSchedulers.io())
                .as(RxLifecycleUtils.main(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel>() {
                    @Override
                    public void accept(HttpModel model) throws Exception {
                        if (model != null) {
                            model.success();
                        }
                    }
                }, RxViews.error());
    }

    /**
     * Every path except a valid first ad item clears the stored welcome-ad data. This includes a
     * non-success code, an empty data array, invalid ad data or any JSON exception, such as a
     * missing "data" key. A valid item returns before the clearing and leaves storage to the cover
     * download.
     */
    public void loadSplashAd() {
        HomeApi.fetchSplashAd(getActivity(), TAG, AdSourceEnum.SPLASH_PAGE)
                .compose(RxSchedulers.io())
                .as(RxLifecycleUtils.main(getLifecycleOwner()))
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String jsonObj) throws Exception {
                        try {
                            JSONObject jo = new JSONObject(jsonObj);
                            int code = jo.getInt("code");
                            // Both 200 and 1 count as success here. A response with code 500, for
                            // example, skips straight to the clearing below.
                            if (code == 200 || code == 1) {
                                // 下载数据成功
                                // 数据是list集合（json格式），取第0个作为实时数据
                                JSONArray data = jo.getJSONArray("data");

                                if (data != null && data.length() > 0) {
                                    // `jo` is reassigned to the first ad item, so from here on it,
                                    // not the whole response, is parsed and later stored.
                                    jo = data.getJSONObject(0);
                                    // 把json转换成WelcomeAdModel
                                    WelcomeAdModel wa = WelcomeAdModel.strToWelcomeAdModel(jo);
                                    if (wa.dataValid()) {
                                        // 下载cover图片
                                        downloadSplashCover(jo, wa);
                                        // Returning here keeps the clearing below from running.
                                        // The ad data is written only once the cover file exists.
                                        return;
                                    }
                                }
                            }

                        } catch (Exception ignore) { }
                        // 失败，清空存储的数据
                        AppSettings.setWelcomeAdData("");
                    }
                }, RxViews.error());
    }

    public void checkLoginAndLoadUser() {
        bannerController.resume();
        // Without a login service, nothing about the user is loaded or logged out; only the banner
        // resume above has happened.
        if (loginService == null) return;
        if (loginService.login()) {
            // The `true` flag is passed through to the view model's `loadUser`. Everything after
            // it waits for a user to be emitted.
            userViewModel.loadUser(TAG, true)
                    .compose(RxSchedulers.io())
                    .as(RxLifecycleUtils.main(getLifecycleOwner()))
                    .subscribe(new Consumer<User>() {
                        @Override
                        public void accept(User user) throws Exception {
                            // Runs the follow-up work for the loaded user. The token upload, coin
                            // balance and ingot rate are separate requests, with no ordering
                            // between their results.
                            openLiveStream(user);
                            uploadDeviceToken();
                            loadUserCoin();
                            loadIngotRate();
                            startYouthMode(user);
                        }
                    }, RxViews.error());

        } else {
            // When not signed in, the view model's logout runs, and its result is ignored through
            // `RxViews.empty()`.
            userViewModel.logout(TAG)
                    .compose(RxSchedulers.io())
                    .as(RxLifecycleUtils.main(getLifecycleOwner()))
                    .subscribe(RxViews.empty());
        }
    }

    void loadIngotRate() {
        PayApi.getIngotRate(getActivity(), TAG)
                .map(new HttpCallbackAdapter<>())
                .compose(RxSchedulers.io())
                .as(RxLifecycleUtils.main(getActivity()))
                .subscribe(new Consumer<HttpModel<IngotRate>>() {
                    @Override
                    public void accept(HttpModel<IngotRate> model) throws Exception {
                        IngotRate rate = model.getData();
                        // When the server returns no rate data, the previously stored exchange
                        // rate, first-order return and channel-version flag remain in place.
                        if (rate != null) {
                            LoginPrefs.setCoinFxrate(rate.getCoinFxrate());
                            LoginPrefs.setFirstOrderReturn(rate.getFirstOrderReturn());
                            LoginPrefs.setChannelVersionVerify(rate.isChannelVersionVerify());
                        }
                    }
                }, RxViews.error());
    }

    public void loadUserCoin() {
        String token = LoginPrefs.getUserToken();
        // The coin request needs the stored user token; with an empty token it is skipped and the
        // stored coin count is left unchanged.
        if (!TextUtils.isEmpty(token)) {
            PayApi.getUserCoin(getActivity(), TAG, token)
                    .map(new HttpCallbackAdapter<>())
                    .compose(RxSchedulers.io())
                    .as(RxLifecycleUtils.main(getLifecycleOwner()))
                    .subscribe(new Consumer<HttpModel<UserCoinModel>>() {
                        @Override
                        public void accept(HttpModel<UserCoinModel> model) throws Exception {
                            UserCoinModel userCoin = model.getData();
                            if (userCoin != null) {
                                LoginPrefs.setCoinNum(userCoin.getCoinNum());
                            }
                        }
                    }, RxViews.error());
        }
    }

    public void pauseBanner() {
        // The field is always set in the constructor, so this check only matters if the field is
        // later cleared.
        if (bannerController != null) {
            bannerController.pause();
        }
    }

    public void resumeBanner() {
        if (bannerController != null) {
            bannerController.resume();
        }
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    /**
     * 获取埋点值
     */
    public void loadLtvId() {
        HomeApi.fetchLtvId(getActivity(), TAG)
                .compose(RxSchedulers.io())
                .as(RxLifecycleUtils.main(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<LtvIdModel>>() {
                    @Override
                    public void accept(HttpModel<LtvIdModel> model) throws Exception {
                        // The LTV id is read and passed to the mine service only when
                        // `HttpModel.dataSuccess` accepts the response; otherwise nothing changes.
                        if (HttpModel.dataSuccess(model)) {

                            String ltvId = model.getData().getLtvId();
                            MineServiceProvider.getMineService().setLtvId(ltvId);
                        }
                    }
                }, RxViews.error());
    }
    public void showBanners() {
        // The listener returns false for a null banner, so the click is reported as unhandled. Any
        // other banner is shown through the shared controller, and true is returned.
        adCacheManager.showBanners(getActivity(), new BannerHelper.OnBannerClickListener() {
            @Override
            public boolean onBannerClick(BannerModel.Banner banner) {
                if (banner == null) return false;
                bannerController.showBanner(banner);
                return true;
            }
        });
    }

    /**
     * The cover's file name comes from the ad model and is resolved inside the banner cache
     * directory, which is also where the download below writes it.
     */
    private void downloadSplashCover(JSONObject jsonObject, WelcomeAdModel wa) throws Exception {
        File destDir = BannerCacheHelper.getCacheDir(activity);
        final File coverFile = new File(destDir, wa.getFileName());
        // 文件存在
        if (coverFile.isFile() && coverFile.exists()) {
            return;
        }
        // The download is tagged with TAG. `FileCallback` writes the file to the same directory
        // and name as `coverFile`.
        OkGo.<File>get(wa.getCover()).tag(TAG)
                .execute(new FileCallback(destDir.getAbsolutePath(), wa.getFileName()) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // 下载完成后存储广告数据
                        if (coverFile.isFile() && coverFile.exists()) {
                            AppSettings.setWelcomeAdData(jsonObject.toString());
                        }
                    }
                });
    }

    private void openLiveStream(User user) {
        // From the IM login on, the app's own IM messages (force offline, coins, call instructions) are handled.
        if (imMessageHandler == null) {
            imMessageHandler = new IMMessageHandler();
        }
        // Opens the audio room with the user's cloud id and signature. The subscription is not
        // bound to the lifecycle owner, and its result is ignored through `RxViews.empty()`.
        AudioRoomObserver.openRoom(user.getCloudId(), user.getCloudSign())
                .subscribe(RxViews.empty());
    }
}
