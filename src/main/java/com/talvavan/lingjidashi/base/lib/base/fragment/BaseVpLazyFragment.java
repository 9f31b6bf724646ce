package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.os.Bundle;
import android.view.View;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * ViewPager 中的页面：initArguments（先注入 @Autowired 服务）→ getLayoutId → onBindView → initData；
 * loadData() 推迟到第一次可见；已显示的页面可经 onNewArguments 收到新参数。
 */
public abstract class BaseVpLazyFragment extends BaseLingJiFragment {

    @Override
    public void initArguments() {
        com.talvavan.lingjidashi.base.lib.login2.RouterHelper.inject(this);
    }

    @Override
    protected void initDataAndViews(View view) {
        onBindView(view);
        initData();
    }

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /** New arguments for a page that is already shown. */
    public void onNewArguments(Bundle arguments) {
    }
}
