package com.talvavan.lingjidashi.base.lib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

/**
 * Base activity of the app's screens. onCreate runs initStatusBar, initData2, then sets the layout of getLayoutId
 * (-1 means none), binds it in onBindView and runs initData, onInitData and initView. Back presses go to
 * handleBackPress. Fragments are loaded into a container with loadRootFragment / loadFragment.
 */
public class BaseLingJiActivity extends AppCompatActivity {

    private View topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleBackPress();
            }
        });
        initStatusBar();
        initData2();
        int layoutId = getLayoutId();
        if (layoutId != -1) {
            setContentView(layoutId);
            topView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            onBindView(topView);
        }
        initData();
        onInitData();
        initView();
    }

    public int getLayoutId() {
        return -1;
    }

    public void onBindView(View view) {
    }

    public void initStatusBar() {
    }

    public void initData2() {
    }

    public void initData() {
    }

    public void onInitData() {
    }

    public void initView() {
    }

    /** Back press: pops the fragment back stack while it holds more than one entry, else finishes. */
    public void handleBackPress() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        FragmentManager manager = getSupportFragmentManager();
        if (manager.getBackStackEntryCount() > 1) {
            manager.popBackStack();
        } else {
            finish();
        }
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    public View getTopView() {
        return topView;
    }

    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(Class<T> cls) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        return null;
    }

    /** Loads the first fragment of the container as the root entry of the back stack. */
    public void loadRootFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, fragment.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commit();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void loadFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment, fragment.getClass().getName())
                .commitNow();
    }
}
