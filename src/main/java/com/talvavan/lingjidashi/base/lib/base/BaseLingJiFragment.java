package com.talvavan.lingjidashi.base.lib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.base.fragment.LingjiFragmentView;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Fragment 基类。onCreate 调 initArguments()；视图由 getLayoutId()（或 onInflaterViewId()）加载，之后依次
 * onBindView(view) → initListener() → initData() → setData()；loadData() 在视图建好后调用，
 * isLazyLoad() 为 true 时推迟到第一次可见。
 */
public abstract class BaseLingJiFragment extends SupportFragment implements LingjiFragmentView {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        return layoutId > 0 ? inflater.inflate(layoutId, container, false) : null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPickers();
        initDataAndViews(view);
        initListener();
        setData();
        if (!isLazyLoad()) {
            loadData();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        if (isLazyLoad()) {
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        return onInflaterViewId();
    }

    /** Layout id for fragments that name it here instead of in getLayoutId(). */
    public int onInflaterViewId() {
        return 0;
    }

    /** initData() then onBindView(view); a page whose initData needs its views turns the order round. */
    protected void initDataAndViews(View view) {
        initData();
        onBindView(view);
    }

    /** Creates the page's pickers; runs before onBindView. */
    public void initPickers() {
    }

    /** The activity that hosts this page. */
    public androidx.fragment.app.FragmentActivity getHostActivity() {
        return getActivity();
    }

    /** Same as {@link #getHostActivity}. */
    public androidx.fragment.app.FragmentActivity getAttachActivity() {
        return getActivity();
    }

    public void initArguments() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    public void setData() {
    }

    public void loadData() {
    }

    public boolean isLazyLoad() {
        return false;
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    /** Whether a user is signed in (LoginPrefs). */
    public static boolean isLogin() {
        return com.talvavan.lingjidashi.base.lib.login.LoginPrefs.isLogin();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /** True when no user is signed in; the login page is opened then. */
    public static boolean needLogin() {
        if (isLogin()) {
            return false;
        }
        com.talvavan.lingjidashi.base.lib.login2.RouterHelper.navigate("/login/login/phone");
        return true;
    }

    public static boolean checkNotLogin() {
        return needLogin();
    }

    /** A view of this page's layout by id (null before the view is made). */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return getView() == null ? null : (T) getView().findViewById(id);
    }

    public android.content.Context getHostContext() {
        return getContext();
    }

    /** The owner whose lifecycle the page's call requests follow. */
    public androidx.lifecycle.LifecycleOwner getCallTag() {
        return this;
    }

    /** The owner the call page's presenter ties its requests to (see getCallTag). */
    public androidx.lifecycle.LifecycleOwner getCallInfo() {
        return getCallTag();
    }

    /** The name the call page uses for setupContainer. */
    public void bindContainer(int containerId) {
        setupContainer(containerId);
    }

    /** There is no call to show (or the call never began): the call page closes. */
    public void resetCallState() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Makes the page's container take its taps, so none reach the page below it. */
    public void setupContainer(int containerId) {
        View container = getView() != null ? getView().findViewById(containerId) : null;
        if (container != null) {
            container.setClickable(true);
        }
    }

    /** Closes the evaluation page: pops it, or ends its activity when it is the only page. */
    public void closeEvaluate() {
        if (getActivity() == null) {
            return;
        }
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            getActivity().finish();
        }
    }

    /** Whether a swipe from the edge closes the page (off unless a page says so). */
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
