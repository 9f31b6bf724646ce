package com.talvavan.lingjidashi.base.lib.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

/**
 * 业务逻辑层基类：持有页面的 LifecycleOwner（Activity 或 Fragment），负责加载框。
 */
public class BaseClient {
    protected final LifecycleOwner owner;
    private BaseView loginView;
    private WaitLoadingController loadingController;
    private String tag;

    /** Whether the request succeeded (a non-null model with the success code). */
    public static boolean isSuccess(com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel<?> model) {
        return model != null && model.success();
    }

    public BaseClient(LifecycleOwner owner) {
        this.owner = owner;
    }

    public LifecycleOwner getLifecycleOwner() {
        return owner;
    }

    public Activity getActivity() {
        if (owner instanceof Activity) {
            return (Activity) owner;
        }
        if (owner instanceof Fragment) {
            return ((Fragment) owner).getActivity();
        }
        return null;
    }

    /**
     * The page that hears this client's results.
     */
    public void setLoginView(BaseView view) {
        this.loginView = view;
    }

    public BaseView getLoginView() {
        return loginView;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void showLoading() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (loadingController == null) {
            loadingController = new WaitLoadingController(activity, owner);
        }
        loadingController.show();
    }

    public void hideLoading() {
        if (loadingController != null) {
            loadingController.dismiss();
        }
    }

    /**
     * 页面视图：显示/隐藏加载。
     */
    public interface BaseView {
        void showLoading();

        void hideLoading();
    }
}
