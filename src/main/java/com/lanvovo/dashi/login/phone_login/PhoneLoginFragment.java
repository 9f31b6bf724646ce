/*
 * Logs in with a phone number and an SMS code. requestCode checks the number, disables the code
 * button, asks for a code and, on success, runs a 60-second countdown that relabels the button and
 * finally enables it again. login checks both fields, shows the host's loading view and sends the
 * code. onLoggedIn stores the session, loads the user and then calls finishLogin whether or not
 * that load succeeded. Every Rx chain runs on io, delivers on the main thread and is bound to the
 * fragment's lifecycle. Subclasses can change the calling code, the number check, the refusal
 * message and how the login finishes.
 */
package com.lanvovo.dashi.login.phone_login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.validate.InputValidator;
import com.lanvovo.dashi.service.login.LoginCallback;
import com.lanvovo.dashi.service.login.LoginRepository;
import com.lanvovo.dashi.service.login.LoginState;
import com.lanvovo.dashi.service.login.LoginView;
import com.lanvovo.dashi.service.login.api.LoginApi;
import com.lanvovo.dashi.service.login.model.LoginModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.RxViews;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

/**
 * Phone login: the number gets an SMS code, the code logs in. The token and the user are stored,
 * and the page that started the login (LoginState's callback) hears the token; without one the
 * page closes.
 */
public class PhoneLoginFragment extends BaseLingJiFragment {
    private static final String TAG = "PhoneLoginFragment";
    /**
     * Length of the resend countdown, in seconds.
     */
    private static final int CODE_INTERVAL = 60;

    private EditText phoneView;
    private EditText codeView;
    private TextView getCodeView;
    private UserViewModel userViewModel;
    /**
     * Holds the running countdown subscription; the chain is also bound to the fragment's
     * lifecycle.
     */
    private Disposable countdown;

    public static PhoneLoginFragment newInstance(Bundle args) {
        PhoneLoginFragment fragment = new PhoneLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_phone_fragment;
    }

    @Override
    public void onBindView(View view) {
        phoneView = view.findViewById(R.id.login_phone);
        codeView = view.findViewById(R.id.login_code);
        getCodeView = view.findViewById(R.id.login_get_code);
        // A new UserViewModel is created each time the view is bound; requestCode and onLoggedIn
        // both use it.
        userViewModel = new UserViewModel(new LoginRepository());
        getCodeView.setOnClickListener(v -> requestCode());
        view.findViewById(R.id.login_submit).setOnClickListener(v -> login());
    }

    /**
     * The field is read again on each call, so the number that is checked is the same as the one
     * sent at that moment.
     */
    private String phone() {
        return phoneView.getText().toString().trim();
    }

    /** The calling code the login code is sent under (without the sign). */
    protected String countryCode() {
        return "86";
    }

    /** Whether the number is checked as a mainland mobile (11 digits from 1) or as another account. */
    protected boolean isMainlandNumber() {
        return true;
    }

    /** The server refused the code login: its message is shown. */
    protected void onLoginRefused(HttpModel<LoginModel> model) {
        ToastUtils.showToast(getContext(), model.isMsgNull() ? getString(R.string.shanyan_login_failed) : model.getMsg());
    }

    private void requestCode() {
        // Sending a code runs the same account check as login: the mainland flag selects the rule,
        // and any failure just returns.
        if (!InputValidator.isValidAccount(getContext(), phone(), isMainlandNumber(), true)) {
            return;
        }
        // The button is disabled before the request so a second tap cannot send a second code.
        // Both failure branches enable it again, and success leaves it to the countdown.
        getCodeView.setEnabled(false);
        userViewModel.requestLoginCode(getContext(), phone(), countryCode(), 0)
                .compose(RxSchedulers.<HttpModel>ioToMain())
                .compose(RxSchedulers.<HttpModel>bindLifecycle(this))
                .subscribe(model -> {
                    if (model.success()) {
                        ToastUtils.showToast(getContext(), R.string.login_code_sent);
                        startCountdown();
                    } else {
                        getCodeView.setEnabled(true);
                        ToastUtils.showToast(getContext(), model.getMsg());
                    }
                }, e -> {
                    getCodeView.setEnabled(true);
                    ToastUtils.showToast(getContext(), R.string.shanyan_login_failed);
                });
    }

    private void startCountdown() {
        // Each tick is moved to the main thread before it changes the button's text.
        countdown = RxViews.countdown(0, 1, CODE_INTERVAL, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Integer>ioToMain())
                .compose(RxSchedulers.<Integer>bindLifecycle(this))
                .subscribe(left -> {
                    // A value of zero or less ends the countdown: the button is enabled and gets
                    // its original label back. Any positive value is formatted into the countdown
                    // label.
                    if (left <= 0) {
                        getCodeView.setEnabled(true);
                        getCodeView.setText(R.string.login_get_code);
                    } else {
                        getCodeView.setText(getString(R.string.login_code_countdown, left));
                    }
                }, RxViews.ignoreError());
    }

    private void login() {
        String code = codeView.getText().toString().trim();
        // The checks short-circuit, so the code is only checked after the number passes.
        if (!InputValidator.isValidAccount(getContext(), phone(), isMainlandNumber(), true) || !InputValidator.isValidCode(getContext(), code)) {
            return;
        }
        // Loading is hidden on every path: in the refusal and error branches here, and in
        // finishLogin after a success.
        showLoading();
        LoginApi.loginByCode(getContext(), TAG, phone(), code, countryCode())
                .compose(RxSchedulers.<HttpModel<LoginModel>>ioToMain())
                .compose(RxSchedulers.<HttpModel<LoginModel>>bindLifecycle(this))
                .subscribe(model -> {
                    // A success reply with no data is treated as a refusal and shows the server's
                    // message or the generic failure text.
                    if (model.success() && model.getData() != null) {
                        onLoggedIn(model.getData());
                    } else {
                        hideLoading();
                        onLoginRefused(model);
                    }
                }, e -> {
                    hideLoading();
                    ToastUtils.showToast(getContext(), R.string.shanyan_login_failed);
                });
    }

    /**
     * Stores the session, loads the user, then tells the page that started the login.
     */
    private void onLoggedIn(LoginModel login) {
        // The new-user flag, the token and the logged-in flag are stored before the user is
        // loaded. A failed user load still leaves the session saved.
        LoginState.setNewUser(login.isNewUser());
        LoginPrefs.setToken(login.getToken());
        LoginPrefs.setLoggedIn(true);
        userViewModel.loadUserInfo(login.getToken(), true)
                .compose(RxSchedulers.<com.lanvovo.dashi.service.login.User>ioToMain())
                .compose(RxSchedulers.<com.lanvovo.dashi.service.login.User>bindLifecycle(this))
                .subscribe(user -> {
                    // The uid and LoginView's user are set only when the user load succeeds.
                    LoginPrefs.setUid(user.getId());
                    LoginView.setUser(user);
                    finishLogin(login.getToken());
                }, e -> finishLogin(login.getToken()));
    }

    protected void finishLogin(String token) {
        hideLoading();
        LoginCallback callback = LoginState.getCallback();
        if (callback != null) {
            // The callback is cleared before it is called, so it is used once. A later login with
            // no new callback set closes its page instead.
            LoginState.setCallback(null);
            callback.showMessage(token);
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void showLoading() {
        // Loading is shown only when the host activity implements BaseView; otherwise the call
        // does nothing.
        if (getActivity() instanceof com.talvavan.lingjidashi.base.lib.base.BaseClient.BaseView) {
            ((com.talvavan.lingjidashi.base.lib.base.BaseClient.BaseView) getActivity()).showLoading();
        }
    }

    private void hideLoading() {
        if (getActivity() instanceof com.talvavan.lingjidashi.base.lib.base.BaseClient.BaseView) {
            ((com.talvavan.lingjidashi.base.lib.base.BaseClient.BaseView) getActivity()).hideLoading();
        }
    }
}
