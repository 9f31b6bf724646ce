/*
 * Shows the home screen inside a single container layout. When data is initialised it loads one
 * root fragment, unless either home fragment is already present: a tab container if the launch
 * extras carry the sub-type key, otherwise the home fragment built from those extras. Back presses
 * pop the fragment stack when it holds more than one entry; at the root, two presses within the
 * exit interval close every activity on the stack.
 */
package com.torvarex.tz.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.home.HomeKeys;
import com.lanvovo.dashi.home.HomeTabFragment;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.torvarex.tz.R;

/**
 * 应用首页
 */
@Route(path = "/app_tzqs/main")
public class HomeActivity extends BaseLingJiActivity {
    /**
     * 返回键两次退出间隔时间
     */
    public static final int EXIT_INTERVAL_MILLIS = 2000;
    /**
     * 上次点击返回的时间
     */
    private long lastBackPressTime = 0;


    @Override
    public void onBindView(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void initData() {
        HomeFragment fragment = findFragment(HomeFragment.class);
        // Skipping when either root fragment already exists keeps a second root from being loaded
        // over it.
        if (null == fragment && findFragment(HomeTabFragment.class) == null) {
            Bundle bundle = new Bundle();
            Intent intent = getIntent();
            if (null != intent) {
                // Extras may be null; the check below then falls through to the home fragment,
                // which receives null.
                bundle = intent.getExtras();
            }
            if (bundle != null && bundle.containsKey(HomeKeys.homeSubType)) {
                // Opened on a page of the recommend tabs (follow, recommend, live): the tab container on that page.
                HomeTabFragment tabs = new HomeTabFragment();
                Bundle args = new Bundle();
                args.putInt("ext_flag", bundle.getInt(HomeKeys.homeSubType));
                tabs.setArguments(args);
                loadRootFragment(R.id.base_container, tabs);
            } else {
                loadRootFragment(R.id.base_container, HomeFragment.Companion.newInstance(bundle));
            }
        }
    }

    @Override
    public void handleBackPress() {
        // 栈内多于一个Fragment时先出栈，否则在间隔时间内连按两次返回退出应用
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            onBackPressedSupport();
        } else {
            final long currentTimeMillis = System.currentTimeMillis();
            // lastBackPressTime starts at 0, so the first press always shows the tip. Example:
            // presses at t and t+1500 exit (1500 ≤ 2000); a second press at t+2500 shows the tip
            // again and restarts the timer.
            if (currentTimeMillis - lastBackPressTime > EXIT_INTERVAL_MILLIS) {
                ToastUtils.showToast(getActivity(), R.string.home_exit_tip);
                lastBackPressTime = currentTimeMillis;
            } else {
                ActivityStack.getInstance().finishAll();
            }
        }
    }
}
