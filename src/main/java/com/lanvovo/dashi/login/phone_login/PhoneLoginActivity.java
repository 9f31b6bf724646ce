/*
 * Hosts the phone-login screen in a plain container, builds its fragment from the launching
 * intent's extras, and relays activity results to a shared dispatcher.
 */
package com.lanvovo.dashi.login.phone_login;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtils;
import com.talvavan.lingjidashi.base.lib.view.callback.ActivityResultDispatcher;

/**
 * Callers reach this screen through ARouter with this exact path string, so renaming it breaks
 * their navigation.
 */
@Route(path = "/login/login/phone")
public class PhoneLoginActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initView() {
        WindowUtils.applyStatusBar(this);
        // The intent's extras go straight to the fragment, so arguments given at navigation time
        // reach the login form.
        loadFragment(R.id.base_container, PhoneLoginFragment.newInstance(getIntent().getExtras()));
    }

    @Override
    protected void onActivityResult(int i, int i1, Intent intent) {
        super.onActivityResult(i, i1, intent);
        // Results go to ActivityResultDispatcher after the normal handling, so handlers registered
        // there also receive them.
        ActivityResultDispatcher.onActivityResult(i, i1, intent);
    }

    @Override
    public void onBindView(View rootView) {

        WindowUtils.adjustForStatusBar(getTopView());
    }
}
