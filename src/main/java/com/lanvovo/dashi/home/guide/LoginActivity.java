/*
 * Serves the login route as a page that runs the parent's routeToHome on first creation only; a
 * recreated activity skips it.
 */
package com.lanvovo.dashi.home.guide;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * <p>Description: 登录页（/login/login）：与引导页的进入按钮相同的登录，先一键登录，不可用时转手机登录</p>
 */
@Route(path = "/login/login")
public class LoginActivity extends GuideParentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            routeToHome();
        }
    }
}
