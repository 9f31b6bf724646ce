/*
 * Runs a phone-number one-key login through the shanyan SDK and reports each outcome to a
 * LoginView. The flow is: login decides whether READ_PHONE_STATE is needed, startOneKeyLogin
 * configures the SDK and registers two callbacks, handleOneKeyResult sends the SDK result to
 * LoginApi.oneKeyLogin, and the server reply picks the listener call. The same pageInForm bundle
 * travels through every step. Failures go to onLoginResult, denial or choosing another way goes to
 * onSessionUpdate, and success goes to showMessage with the server token.
 */
package com.lanvovo.dashi.shanyan.prelogin;

import android.Manifest;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwww;
import com.lanvovo.dashi.service.login.LoginState;
import com.lanvovo.dashi.service.login.LoginView;
import com.lanvovo.dashi.service.login.api.LoginApi;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.lanvovo.dashi.shanyan.R;
import com.lanvovo.dashi.shanyan.ShanyanErrorHandler;
import com.lanvovo.dashi.shanyan.ShanyanUi;
import com.lanvovo.dashi.share.ThirdPartyUserInfo;
import com.lanvovo.dashi.share.api.Platform;
import com.talvavan.lingjidashi.base.lib.analytics.EventTracker;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.config.RemoteConfig;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxLifecycleUtil;
import com.talvavan.lingjidashi.base.lib.utils.SchedulerUtils;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

import oms.mmc.permissionsutil.PermissionItems;
import oms.mmc.permissionsutil.PermissionUtils;
import oms.mmc.util.Logger;
import oms.mmc.util.NetworkUtil;
import oms.mmc.util.SimUtil;

import org.json.JSONObject;

/**
 * Loading state, the activity and the lifecycle owner come from BaseClient, and every LoginView
 * callback here goes through the single loginListener field.
 */
public class OtherLoginClient extends BaseClient {
    private static final String TAG = "com.lanvovo.dashi.shanyan.prelogin.OtherLoginClient";
    /**
     * Kept so the anonymous SDK, permission and Rx callbacks can reach the view after the
     * constructor returns.
     */
    private final LoginView loginListener;

    public OtherLoginClient(LifecycleOwner owner, LoginView loginView) {
        super(owner);
        this.loginListener = loginView;
        // The view is also handed to BaseClient, so showLoading and hideLoading calls here can act
        // on it as well as the explicit loginListener calls.
        setLoginView(loginView);
        setTag(TAG);
    }

    /**
     * 获取本机号码校验的token
     */
    public void login(Bundle pageInForm) {
        // The remote value is read as JSON with a boolean "enable" key, e.g. {"enable":true} turns
        // the permission gate on.
        String confJson = RemoteConfig.getInstance().getString("login_need_permission", "");
        boolean needPermission = false;
        try {
            // Any parse failure or a missing key leaves needPermission false, so login then
            // proceeds straight to one-key login with no permission check.
            needPermission = new JSONObject(confJson).getBoolean("enable");
        } catch (Exception e) {
            //有异常值是 false
        }
        if (needPermission) {
            //获取权限
            boolean phoneStatePermission = PermissionUtils.hasPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);
            // When a bundle is passed in and the permission is granted, one-key login starts at
            // once. Without the permission, a permission request follows.
            if (pageInForm != null && phoneStatePermission) {
                startOneKeyLogin(pageInForm);
                return;
            }
            // With the permission granted, login starts whether or not a bundle was given; only a
            // missing permission leads to the request.
            if (phoneStatePermission) {
                startOneKeyLogin(pageInForm);
            } else {
                requestPhoneStatePermission(pageInForm);
            }
        } else {
            startOneKeyLogin(pageInForm);
        }
    }

    /**
     * 请求电话权限
     */
    private void requestPhoneStatePermission(Bundle pageInForm) {
        PermissionItems.PermissionItem[] permissionItems = {new PermissionItems.PermissionItem(
                getActivity(),
                R.string.base_permission_phone_state,
                R.string.base_permission_phone_state_tip)};
        // The callback captures pageInForm, so a later grant resumes the same login context.
        PermissionUtils.Callback callback = new PermissionUtils.Callback(
                getActivity(),
                permissionItems
        ) {
            @Override
            public void onGranted() {
                startOneKeyLogin(pageInForm);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                // On denial the caller gets onSessionUpdate rather than onLoginResult, the same
                // call used when the user picks another login way.
                loginListener.onSessionUpdate(pageInForm);
                ToastUtil.showToast(getActivity(), R.string.base_permission_phone_state_tip);
            }
        };
        String[] permissionStr = {Manifest.permission.READ_PHONE_STATE};
        PermissionUtils.requestPermissions(getActivity(), callback, permissionStr);
    }

    public void startOneKeyLogin(Bundle pageInForm) {
        // Loading is shown before any SDK work; every path below that ends the attempt calls
        // hideLoading.
        showLoading();
        com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww shanyanSDK = com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        // The UI config gets a callback that runs onOtherWayLogin with this bundle, so leaving the
        // one-key page keeps the caller's context.
        shanyanSDK.Wwwwwwwwwwwwwwwwwwwwwww(ShanyanUi.Builder.buildConfig(getActivity(), () -> onOtherWayLogin(pageInForm)));
        shanyanSDK.Wwwwwwwwwwwwwwwwwwwwwwwwwww(false, new Wwwwwwwwwwwwwwwwwwwwwwwwwww() {
            @Override
            public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(final int code, String result) {
                String ressult = "code-->" + code + "  result-->" + result;
                // Any code other than 1000 ends the attempt here: loading is hidden, the view gets
                // onLoginResult and the code goes to ShanyanErrorHandler; code 1000 does nothing
                // further in this callback.
                if (code != 1000) {
                    hideLoading();
                    loginListener.onLoginResult(pageInForm);
                    ShanyanErrorHandler.handleError(getActivity(), code, -1, null);
                    return;
                }
            }
        }, new com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwww_2() {
            @Override
            public void Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(int code, String result) {
                HashMap<String, String> map = new HashMap<>();
                map.put("visitor_mode", AppConfig.isVisitorMode() ? "true" : "false");
                // The button event is tracked for every result, before the code is checked, with
                // visitor_mode recorded as "true" or "false".
                EventTracker.onEventWithParams(
                        "login_onekey_button",
                        "登录-一键登录按钮",
                        map);
                String ressult = "code-->" + code + "  result-->" + result;
                handleOneKeyResult(code, result, pageInForm);
            }
        });
    }

    private void handleOneKeyResult(int code, String result, Bundle pageInForm) {
        // The same SDK call is made at the start of this method and of onOtherWayLogin, before
        // either outcome is handled.
        com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        if (code == 1000) {
            Logger.d("login params", String.valueOf(code));
            Platform platform = null;
            ThirdPartyUserInfo userInfo = null;
            boolean isChangeAccount = false;
            // Without a bundle, the account flag, platform and third-party user info all keep
            // their null or false defaults.
            if (pageInForm != null) {
                isChangeAccount = pageInForm.getBoolean("ext_flag", false);
                platform = (Platform) pageInForm.getSerializable("appsource");
                userInfo = (ThirdPartyUserInfo) pageInForm.getSerializable("ext_data");
            }

            boolean hasUserInfo = userInfo != null;
            String thirdParty = null;
            // A platform name is chosen only when user info exists: WE_CHAT gives "wechat", QQ
            // gives "qq", and any other platform, null included, gives "weibo".
            if (hasUserInfo) {
                if (platform == Platform.WE_CHAT) {
                    thirdParty = "wechat";
                } else if (platform == Platform.QQ) {
                    thirdParty = "qq";
                } else {
                    thirdParty = "weibo";
                }
            }
            // The SDK result string and the optional third-party pair go to the server; the
            // subscription is tied to owner through RxLifecycleUtil.
            LoginApi.oneKeyLogin(getActivity(), TAG, result
                    , hasUserInfo ? thirdParty : null, hasUserInfo ? userInfo : null)
                    .compose(SchedulerUtils.io())
                    .as(RxLifecycleUtil.bindToLifecycle(owner))
                    .subscribe(new Consumer<HttpModel<LoginModel>>() {
                        @Override
                        public void accept(HttpModel<LoginModel> model) throws Exception {
                            hideLoading();
                            if (isSuccess(model)) {
                                // The new-user flag is stored before the success event and before
                                // the view receives the token.
                                LoginState.setNewUser(model.getData().isNewUser());
                                HashMap<String, String> params = new HashMap<>();
                                params.put("visitor_mode", AppConfig.isVisitorMode() ? "true" : "false");
                                EventTracker.onEventWithParams("login_onekey_succ", "登录-一键登录-登录成功", params);
                                loginListener.showMessage(model.getData().getToken());
                            } else {
                                // A failed reply sends the server message, or the generic failure
                                // string when it is null, both as a toast and to
                                // ShanyanErrorHandler.showError.
                                loginListener.onLoginResult(pageInForm);
                                if (model.isMsgNull()) {
                                    ToastUtil.showToast(getActivity(), R.string.shanyan_login_failed);
                                } else {
                                    ToastUtil.showToastMessage(getActivity(), model.getMsg());
                                }
                                ShanyanErrorHandler.showError(getActivity(), model.isMsgNull() ? getActivity().getResources().getString(R.string.shanyan_login_failed) : model.getMsg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // A stream error hides loading and reports failure the same way as a
                            // failed reply, but shows only the generic toast.
                            hideLoading();
                            loginListener.onLoginResult(pageInForm);
                            ToastUtil.showToast(getActivity(), R.string.shanyan_login_failed);
                        }
                    });
        } else {
            hideLoading();
            // With network or a ready SIM, the SDK code is handed to ShanyanErrorHandler; with
            // neither, only the shanyan_login_1006 toast is shown.
            if (NetworkUtil.isConnected(getActivity()) || SimUtil.isSimReady(getActivity(), false)) {
                loginListener.hideLoading();
                ShanyanErrorHandler.handleError(getActivity(), code, -1, null);
            } else {
                ToastUtil.showToast(getActivity(), R.string.shanyan_login_1006);
            }
        }
    }

    /**
     * 通过其他方式登录
     */
    private void onOtherWayLogin(Bundle pageInForm) {
        // Switching to another login way also tracks an event and returns the bundle through
        // onSessionUpdate.
        com.chuanglan.shanyan_sdk.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww()
                .Wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        hideLoading();
        EventTracker.onEvent("login_onekey_otherway", "登录-一键登录-其他方式登录");
        loginListener.onSessionUpdate(pageInForm);
    }

}
