package com.lanvovo.dashi.login.gmlogin;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.phone_login.PhoneLoginActivity;
import com.talvavan.lingjidashi.base.lib.utils.WindowUtils;

/**
 * The login page the guide opens when the remote config asks for GM login: phone login with a
 * country or region to choose ({@link GmLoginFragment}).
 */
@Route(path = "/login/gm/login")
public class GmLoginActivity extends PhoneLoginActivity {

    @Override
    public void initView() {
        WindowUtils.applyStatusBar(this);
        loadFragment(R.id.base_container, GmLoginFragment.newInstance(getIntent().getExtras()));
    }
}
