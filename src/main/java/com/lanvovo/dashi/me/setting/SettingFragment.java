/*
 * Builds a settings screen from the me_setting layout. onBindView first finds the rows and decides
 * which are shown, based on login state, build-config flags and AppSettings. It then attaches
 * click handlers that mostly log an analytics event and open a route, a web page or a system
 * screen. After that it resolves a HomeService by route; the call-foreground switch, logout and
 * the address row use it to start or stop a call service and to route URLs. Cache clearing runs
 * off the main thread behind a non-cancelable loading dialog.
 */
package com.lanvovo.dashi.me.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.lanvovo.dashi.me.R;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.mine.MineService;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiStackFragment;
import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;
import com.talvavan.lingjidashi.base.lib.common.RouteTable;
import com.talvavan.lingjidashi.base.lib.config.AppSettings;
import com.talvavan.lingjidashi.base.lib.config.BuildConfigHelperJava;
import com.talvavan.lingjidashi.base.lib.config.OnlineConfig;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;
import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import im.zego.zegoexpress.ZegoExpressEngine;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import oms.mmc.liba_young.manage.YoungModeManager;
import oms.mmc.permissionsutil.overlay.OverlayPermissionUtil;
import oms.mmc.util.OnceClickListener;
import oms.mmc.util.WebLauncher;

/**
 * 设置
 */
public class SettingFragment extends BaseLingJiStackFragment {

    /**
     * Passed to forceLogout as the caller tag when logging out.
     */
    private static final String LOG_TAG = "SettingFragment";

    private TextView cacheText;
    private Switch callForegroundSwitch;
    private LinearLayout overlayLayout, ydkLayout;
    private LinearLayout autoStartLayout;
    private LinearLayout accountLayout, uploadLogLayout;
    private LinearLayout notifyLayout, teenLayout, logoutLayout;
    private LinearLayout aboutLayout, cacheLayout, addressLayout;
    /**
     * Stays null if the "/homes/main" route resolves to nothing, so every use below is
     * null-checked.
     */
    private HomeService homeService;

    @Override
    public int getLayoutId() {
        return R.layout.me_setting;
    }

    /**
     * initViews must run before setupListeners, because setupListeners dereferences the layout
     * fields that initViews assigns.
     */
    @Override
    public void onBindView(View view) {
        initViews(view);
        setupListeners();

        homeService =
                (HomeService) RouterHelper.navigation("/homes/main");
    }

    @Override
    public void onFirstVisible() {

    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();

    }

    private void onNotifyClick(View v) {
        openRemindSettings();
    }

    private void onAccountClick(View v) {
        openAccount();
    }

    private void onCacheClick(View v) {
        clearCache();
    }

    private void onAboutClick(View v) {
        openAbout();
    }

    private void onTeenClick(View v) {
        openAdolescentMode();
    }

    /**
     * Asks the Zego engine to upload its log only if getEngine returned an engine, but logs the
     * event and shows the success toast in either case.
     */
    private void onUploadLogClick(View view) {
        EventTracker.onEvent("set_report_log",
                "设置-上报日志");
        ZegoExpressEngine zegoExpressEngine = ZegoExpressEngine.getEngine();
        if (zegoExpressEngine != null) {
            zegoExpressEngine.uploadLog();
        }
        ToastUtil.showRes(getContext(),
                com.lanvovo.dashi.me.R.string.base_operation_success);
    }

    private void onYdkClick(View v) {
        openYidaka();
    }

    private void onOverlayClick(View v) {
        requestOverlayPermission();
    }

    private void onLogoutClick(View v) {
        logout();
    }

    /**
     * Back finishes the whole host activity rather than popping only this fragment.
     */
    private void onBackClick(View v) {
        if (getAttachActivity() != null) {
            getAttachActivity().finish();
        }
    }

    /**
     * Sets the manual-logout flag before forceLogout runs, then turns the call-foreground
     * preference off and stops the call service, so the switch reads off on the next visit.
     */
    private void logout() {
        AppSettings.setManualLogout(true);
        EventTracker.onEvent("set_log_out",
                "设置-退出登录");

        MineService mineService =
                (MineService) RouterHelper.navigation("/mines/main");
        if (mineService != null) {
            mineService.forceLogout(getAttachActivity(), LOG_TAG, true);
        }
        AppSettings.setCallForegroundEnabled(false);
        if (null != homeService) {
            homeService.callService(false);
        }
    }

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    /**
     * The event is logged before the login check, so taps are counted even when checkNotLogin
     * stops the navigation.
     */
    private void openRemindSettings() {
        EventTracker.onEvent("set_remind", "设置-提醒设置");
        if (BaseLingJiFragment.checkNotLogin()) {
            return;
        }
        RouterHelper.navigation("/mine/notify");
    }

    private void requestOverlayPermission() {
        // On API 23 and above, opens the system overlay-permission page scoped to this app through
        // a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getAttachActivity().getPackageName()));
            getAttachActivity().startActivity(intent);
        } else {
            // Before Android M the overlay permission has no system settings page
            OverlayPermissionUtil.openPermissionSetting(this.getContext());
        }
    }

    private void openAdolescentMode() {
        EventTracker.onEvent("set_adolescent_model", "设置-青少年模式");
        YoungModeManager.INSTANCE.openSetting(getAttachActivity(), null);
    }

    /**
     * Enabling starts the service, saves the preference, then shows the background-permission
     * guide. Disabling clears the preference first, then stops the service. When homeService is
     * null, only the preference changes.
     */
    private void toggleCallForeground(boolean checked) {
        if (checked) {
            if (null != homeService){
                homeService.callService(true);
            }
            AppSettings.setCallForegroundEnabled(true);
            BackgroundPermissionGuide.check(getContext());
        } else{
            AppSettings.setCallForegroundEnabled(false);
            if (null != homeService){
                homeService.callService(false);
            }
        }
    }

    private void openYidaka() {
        String url =
                OnlineConfig.getInstance()
                        .getString("ydk_url", "");
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            url = "https://m.app-host.example/live/yidaka";
        }
        WebLauncher.openUrl(getAttachActivity(), url);
    }

    private void openAbout() {
        EventTracker.onEvent("set_about_tingzhi", "设置-关于示例应用");
        RouterHelper.navigation("/mine/about");
    }

    /**
     * As with reminders, the event is recorded even when the user is not logged in and no
     * navigation happens.
     */
    private void openAccount() {
        EventTracker.onEvent("set_account", "设置-账号设置");
        if (BaseLingJiFragment.checkNotLogin()) {
            return;
        }
        RouterHelper.navigation("/login/account");
    }

    private void setupListeners() {
        notifyLayout.setOnClickListener(this::onNotifyClick);
        accountLayout.setOnClickListener(this::onAccountClick);
        cacheLayout.setOnClickListener(this::onCacheClick);
        aboutLayout.setOnClickListener(this::onAboutClick);
        teenLayout.setOnClickListener(this::onTeenClick);
        uploadLogLayout.setOnClickListener(this::onUploadLogClick);
        ydkLayout.setOnClickListener(this::onYdkClick);
        overlayLayout.setOnClickListener(this::onOverlayClick);
        logoutLayout.setOnClickListener(this::onLogoutClick);

        // The target route is read from online config on each tap, defaulting to
        // RouteTable.SHOP_MAIN. If homeService is null, the tap only logs the event.
        addressLayout.setOnClickListener(new OnceClickListener() {

            @Override
            protected void onSingleClick(View v) {
                EventTracker.onEvent("set_site_manage", "设置_收货地址管理");
                String routeStr =
                        OnlineConfig.getInstance()
                                .getString("shop_address",
                                        RouteTable.SHOP_MAIN);
                if (null != homeService) {
                    homeService.routerUrl(routeStr);
                }
            }
        });
    }

    private void clearCache() {
        EventTracker.onEvent("set_clear_cache",
                "设置-清除缓存");
        // Not cancelable, so the dialog stays up until the subscriber dismisses it.
        LoadingDialog dialog = new LoadingDialog(getAttachActivity());
        dialog.setCancelable(false);
        dialog.show();
        // Boolean.TRUE is only a trigger value. The map step does the clearing on the scheduler
        // chosen by ioToMain, and the result is delivered on the main thread, bound to this
        // fragment's lifecycle.
        Observable.just(Boolean.TRUE)
                .map(new Function<Boolean, Boolean>() {
                    @Override
                    public Boolean apply(Boolean aBoolean) throws Exception {
                        com.lanvovo.dashi.me.core.CacheManager
                                .clearCache(getAttachActivity());
                        return Boolean.TRUE;
                    }
                })
                .compose(RxSchedulers.ioToMain())
                .compose(
                        LifecycleUtil.bindLifecycle(this))
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The dismiss and toast happen in the success callback, after clearCache
                        // has returned.
                        dialog.dismiss();
                        ToastUtil.showToast(
                                getAttachActivity(), "清除缓存成功");
                    }
                });

    }

    private void initViews(View view) {
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.me_other_setting);
        topBar.getLeftView().setOnClickListener(this::onBackClick);

        notifyLayout = view.findViewById(R.id.notify_layout);
        logoutLayout = view.findViewById(R.id.loginout_layout);
        accountLayout = view.findViewById(R.id.account_layout);
        addressLayout = view.findViewById(R.id.ll_address_manage);
        // These four rows are only ever set visible here. When the user is not logged in, they
        // keep whatever visibility the layout gives them, and later flags can still hide some of
        // them.
        if (BaseLingJiFragment.isLogin()) {
            accountLayout.setVisibility(View.VISIBLE);
            notifyLayout.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.VISIBLE);
            addressLayout.setVisibility(View.VISIBLE);
        }
        cacheLayout = view.findViewById(R.id.cache_layout);
        teenLayout = view.findViewById(R.id.teen_layout);
        uploadLogLayout = view.findViewById(R.id.upload_log_layout);
        aboutLayout = view.findViewById(R.id.about_layout);
        ydkLayout = view.findViewById(R.id.ydk_layout);
        overlayLayout = view.findViewById(R.id.overlay_layout);
        autoStartLayout = view.findViewById(R.id.auto_start_layout);
        callForegroundSwitch = view.findViewById(R.id.toggle_call_foreground);
        // The switch is checked before its listener is attached, so restoring the saved state does
        // not call toggleCallForeground.
        callForegroundSwitch.setChecked(AppSettings.isCallForegroundEnabled());
        callForegroundSwitch.setOnCheckedChangeListener((button, checked) -> {
            toggleCallForeground(checked);
        });

        // Runs after the login block, so this flag hides the account row even for a logged-in
        // user. The teen row can be hidden by this flag or by hideInfoEntries.
        if (BuildConfigHelperJava.getInstance().hideAccountEntries()) {
            ydkLayout.setVisibility(View.GONE);
            accountLayout.setVisibility(View.GONE);
            teenLayout.setVisibility(View.GONE);
        }
        // The Yidaka row can be hidden by either this setting or the build flag above.
        if (AppSettings.isYdkDisabled()) {
            ydkLayout.setVisibility(View.GONE);
        }

        // The overlay and auto-start rows are only made visible when this setting is on.
        if (AppSettings.showPermissionSettings()) {
            overlayLayout.setVisibility(View.VISIBLE);
            autoStartLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the login block, so the notify row is hidden even when logged in.
        if (BuildConfigHelperJava.getInstance().hideInfoEntries()) {
            notifyLayout.setVisibility(View.GONE);
            teenLayout.setVisibility(View.GONE);
            aboutLayout.setVisibility(View.GONE);
        }
        cacheText = view.findViewById(R.id.cache_tv);
    }
}
