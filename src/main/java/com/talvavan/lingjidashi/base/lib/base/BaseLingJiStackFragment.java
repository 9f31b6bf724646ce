package com.talvavan.lingjidashi.base.lib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * 页面栈中的 Fragment：第一次可见时调用 onFirstVisible()，销毁时调用 onFragmentDestroy()。
 */
public abstract class BaseLingJiStackFragment extends BaseLingJiFragment {

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        onFirstVisible();
    }

    /** Runs once, the first time the page is shown. */
    public void onFirstVisible() {
    }

    @Override
    public void onDestroy() {
        onFragmentDestroy();
        super.onDestroy();
    }

    public void onFragmentDestroy() {
    }
}
