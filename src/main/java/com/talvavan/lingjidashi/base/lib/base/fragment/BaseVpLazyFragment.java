package com.talvavan.lingjidashi.base.lib.base.fragment;

import android.os.Bundle;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiFragment;

/**
 * ViewPager 中的页面：loadData() 推迟到第一次可见；已显示的页面可经 onNewArguments 收到新参数。
 */
public abstract class BaseVpLazyFragment extends BaseLingJiFragment {

    @Override
    public boolean isLazyLoad() {
        return true;
    }

    /** New arguments for a page that is already shown. */
    public void onNewArguments(Bundle arguments) {
    }
}
