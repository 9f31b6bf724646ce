/*
 * Base activity on Fragmentation's SupportActivity. onCreate runs a fixed set-up sequence, and a
 * page can opt out of having a content view. The activity also serves as its own
 * BaseClient.BaseView, creating its loading controller only when it is first needed. Subclasses
 * supply getLayoutId and onBindView and may override the empty hooks. Every back press goes
 * through handleBackPress, so a page can intercept it there.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Activity 基类。onCreate 中依次调用：initData2() → getLayoutId()（-1 表示不设内容视图）→ setContentView →
 * initView() → onBindView(根视图) → initFragment() → initData() → onInitData()。
 */
public abstract class BaseLingJiActivity extends SupportActivity implements BaseClient.BaseView {
    private WaitLoadingController loadingController;

    public abstract int getLayoutId();

    public abstract void onBindView(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initStatusBar runs before initData2 and before any layout is set, so status bar set-up
        // comes ahead of all content.
        initStatusBar();
        initData2();
        int layoutId = getLayoutId();
        View root = null;
        // Both -1 and 0 skip setContentView. root then stays null, so onBindView must accept a
        // null view.
        if (layoutId != -1 && layoutId != 0) {
            setContentView(layoutId);
            // The first child of android.R.id.content is the root view of the inflated layout.
            root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        }
        initView();
        onBindView(root);
        initFragment();
        initData();
        onInitData();
    }

    /** Closes the page. */
    public void finishPage() {
        finish();
    }

    /** Runs before the content view is set. */
    public void initData2() {
    }

    public void initView() {
    }

    public void initFragment() {
    }

    public void initData() {
    }

    public void onInitData() {
    }

    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /** The root view of the page's content (null before the content is set). */
    public View getTopView() {
        return ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }


    /** Runs first in onCreate: status bar set-up of the page. */
    public void initStatusBar() {
    }

    public void showToast(int resId) {
        ToastUtils.showToast(this, resId);
    }

    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void showLoading() {
        // The controller is made on the first show and reused afterwards, with this activity as
        // both its context and its lifecycle owner.
        if (loadingController == null) {
            loadingController = new WaitLoadingController(this, this);
        }
        loadingController.show();
    }

    @Override
    public void hideLoading() {
        // If showLoading never ran there is nothing to dismiss, so this call does nothing.
        if (loadingController != null) {
            loadingController.dismiss();
        }
    }

    public Fragment findFragment(String tag) {
        return findFragmentByTag(tag);
    }

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void loadFragment(int containerId, ISupportFragment fragment) {
        loadRootFragment(containerId, fragment);
    }

    /** Shows the page's first fragment in the container. */
    public void showRootFragment(int containerId, ISupportFragment fragment) {
        loadRootFragment(containerId, fragment);
    }

    /** Back press that no fragment took. Finishes the activity unless overridden. */
    public void handleBackPress() {
        // Goes to SupportActivity's own handling rather than the override below. Calling
        // onBackPressedSupport here would land back in handleBackPress and recurse without end.
        super.onBackPressedSupport();
    }

    @Override
    public void onBackPressedSupport() {
        // Every back press that reaches the activity is routed through handleBackPress, the one
        // hook subclasses override.
        handleBackPress();
    }
}
