/*
 * An activity shown as a dialog whose layout is only base_container. onBindView has nothing to
 * bind, and addFragment places a fragment as the root of the given container.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.view.View;

import com.talvavan.lingjidashi.base.R;

import me.yokeyword.fragmentation.ISupportFragment;

/**
 * 以对话框形式展示的 Activity：内容是一个 base_container，页面由 addFragment 放入。
 */
public abstract class BaseDialogActivity extends BaseLingJiActivity {

    @Override
    public int getLayoutId() {
        return R.layout.base_container;
    }

    @Override
    public void onBindView(View view) {
    }

    public void addFragment(int containerId, ISupportFragment fragment) {
        loadRootFragment(containerId, fragment);
    }
}
