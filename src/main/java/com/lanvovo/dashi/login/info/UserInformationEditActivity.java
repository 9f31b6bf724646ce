/*
 * Routed screen at "/login/user/information/edit" that uses the shared single-container layout
 * and, once its view is bound, fills the base_container view with a new
 * UserInformationEditFragment, which does the profile editing.
 */
package com.lanvovo.dashi.login.info;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.info.fragment.UserInformationEditFragment;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;

/**
 * Hosts the profile edit page.
 */
@Route(path = "/login/user/information/edit")
public class UserInformationEditActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
        loadFragment(R.id.base_container, UserInformationEditFragment.newInstance());
    }
}
