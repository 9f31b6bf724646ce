/*
 * Base guide activity holding the login and home routing shared with its subclass; the layout id
 * -1 and the empty hooks are meant to be overridden. onCreate resolves homeService from the
 * router, and the methods that use it stop early or fall back when it is null. A login result or
 * session update navigates to the GM or phone login page with the ext flag, then finishes this
 * activity. When showMessage receives a token, dispatcher data is loaded, the recommend home tab
 * is opened, a login-success broadcast is sent, and this activity and the phone login page are
 * closed.
 */
package com.lanvovo.dashi.home.guide;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.lanvovo.dashi.service.RequestCallback;
import com.lanvovo.dashi.service.app.AppSwitches;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.LoginCallback;
import com.talvavan.lingjidashi.base.lib.activity.ActivityStackManager;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.manager.ConfigManager;
import com.talvavan.lingjidashi.base.lib.manager.UserManager;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import oms.mmc.util.ActivityUtils;

/**
 * <p>Description: 引导页</p>
 */
public class GuideParentActivity extends BaseLingJiActivity implements LoginCallback {

    /**
     * Package-private so GuideActivity can reach it; it is null until onCreate runs, or when the
     * router finds no service at that path.
     */
    HomeService homeService;

    @Override
    public int getLayoutId() {
        return -1;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onBindView(View view) {

    }

    @Override
    public void onLoginResult(Bundle bundle) {
        onSessionUpdate(bundle);
    }

    /**
     * Passes this activity as the LoginCallback for the login that AppSwitches starts.
     */
    protected void routeToHome() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("ext_flag", true);
        AppSwitches.startLogin(bundle, getContext(), this);
    }

    protected void finishIfNotLoggedIn() {
        // Skips finish when the activity is already finishing, so a second callback does not
        // finish it twice.
        if (!ActivityUtils.isFinishing(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public void showMessage(String message) {
        // The message string is stored as the user token before the success toast and the
        // dispatcher load.
        UserManager.saveToken(message);
        ToastUtils.showToast(getActivity(), R.string.login_success_text);
        loadDispatcherData();
    }

    /**
     * 加载首页信息
     */
    private void loadDispatcherData() {
        if (null == homeService) {
            return;
        }
        // Error and success both lead to the home route, so a failed load does not leave the user
        // stuck on this page.
        homeService.getDispatcherData(this, "", new RequestCallback() {
            @Override
            public void onError() {
                routeHomeAfterLogin();
            }

            @Override
            public void onSuccess() {
                routeHomeAfterLogin();
            }
        });
    }

    /**
     * 登录成功后跳转首页
     */
    private void routeHomeAfterLogin() {
        if (null == homeService) {
            // Without the service there is no home route, but the broadcast and the closing of
            // both pages still happen.
            exitToPhoneLogin();
            return;
        }
        homeService.routerHome(HomeTypeEnum.RECOMMEND, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                exitToPhoneLogin();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
                exitToPhoneLogin();
            }
        });
    }

    /**
     * 通知登录成功，并关闭当前页面与手机登录页
     */
    private void exitToPhoneLogin() {
        // The broadcast goes out before this activity and the phone login page are finished. This
        // page may have closed already (it closes once the phone login page opens): the phone
        // login's result still arrives here, so only its own finish is skipped.
        BroadcastUtils.sendBroadcast("action_login_success");
        if (!ActivityUtils.isFinishing(getActivity())) {
            getActivity().finish();
        }
        ActivityStackManager.getInstance().finishActivity(PhoneLoginActivity.class);
    }

    @Override
    public void onSessionUpdate(Bundle bundle) {
        if (null == homeService) {
            return;
        }
        Bundle bun = new Bundle();
        bun.putBoolean("ext_flag", true);
        // ConfigManager picks the route: the GM login path when GM login is on, otherwise the
        // phone login path. Either way, this activity finishes on arrival or on interrupt.
        RouterHelper.navigate(ConfigManager.getInstance().useGmLogin() ?
                "/login/gm/login" : "/login/login/phone", bun, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                finishIfNotLoggedIn();
            }

            @Override
            public void onInterrupt(Postcard postcard) {
                super.onInterrupt(postcard);
                finishIfNotLoggedIn();
            }
        });
    }

    @Override
    public void hideLoading() {
        // Finishes every activity the stack manager tracks, not only this one.
        ActivityStackManager.getInstance().finishAllActivities();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved after super.onCreate; the click handler in GuideActivity and the login and
        // session paths read it.
        homeService = (HomeService) RouterHelper.getService("/homes/main");
    }
}
