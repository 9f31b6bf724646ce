package com.lanvovo.dashi.login.phone_login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.validate.InputValidator;
import com.lanvovo.dashi.service.home.HomeService;
import com.lanvovo.dashi.service.home.HomeTypeEnum;
import com.lanvovo.dashi.service.login.LoginCache;
import com.lanvovo.dashi.service.login.User;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserViewModelFactory;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;
import com.talvavan.lingjidashi.base.lib.login2.RouterHelper;
import com.talvavan.lingjidashi.base.lib.utils.BroadcastUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * Phone login: the user asks for a code sent to the phone number, then logs in with it. A login stores the session
 * (token and user), tells the app (broadcast "action_login_success") and opens the home screen.
 */
public class PhoneLoginFragment extends BaseLingJiFragment {

    private static final String TAG = "PhoneLoginFragment";

    private EditText phoneView;
    private EditText codeView;
    private UserViewModel userViewModel;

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
        userViewModel = new ViewModelProvider(this, UserViewModelFactory.getInstance()).get(UserViewModel.class);
        phoneView = view.findViewById(R.id.phone);
        codeView = view.findViewById(R.id.code);
        view.findViewById(R.id.get_code).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                requestCode();
            }
        });
        view.findViewById(R.id.login).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                login();
            }
        });
    }

    private void requestCode() {
        String phone = phoneView.getText().toString().trim();
        if (!InputValidator.isValidAccount(getContext(), phone, true, true)) {
            return;
        }
        userViewModel.requestLoginCode(getContext(), phone, "86", 0)
                .compose(RxSchedulers.onIoToMain(this))
                .subscribe(model -> ToastUtils.showToast(getContext(),
                        model.success() ? getString(R.string.login_code_sent) : model.getMsg()),
                        error -> ToastUtils.showToast(getContext(), R.string.login_network_error));
    }

    private void login() {
        String phone = phoneView.getText().toString().trim();
        String code = codeView.getText().toString().trim();
        if (!InputValidator.isValidAccount(getContext(), phone, true, true) || !InputValidator.isValidCode(getContext(), code)) {
            return;
        }
        userViewModel.loginByCode(phone, code)
                .compose(RxSchedulers.onIoToMain(this))
                .subscribe(model -> {
                    if (model.success() && model.getData() != null) {
                        onLoggedIn(model.getData());
                    } else {
                        ToastUtils.showToast(getContext(), model.getMsg());
                    }
                }, error -> ToastUtils.showToast(getContext(), R.string.login_network_error));
    }

    private void onLoggedIn(User user) {
        LoginPrefs.setToken(user.getToken());
        LoginPrefs.setUid(user.getId());
        LoginCache.setUser(user);
        ToastUtils.showToast(getContext(), R.string.login_success_text);
        BroadcastUtils.sendBroadcast("action_login_success");
        HomeService homeService = (HomeService) RouterHelper.navigate("/homes/main");
        if (homeService != null) {
            homeService.routerHome(HomeTypeEnum.RECOMMEND, null);
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
