package com.talvavan.lingjidashi.base.lib.base;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.http.rx.ApiException;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;
import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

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

    /** Tells the user that a request failed (its message, or the network error text). */
    public static void showError() {
        showError(null);
    }

    /** A request failed: tells the user. */
    public static void handleError() {
        showError();
    }

    public static void showError(String msg) {
        android.content.Context context =
                com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider.getInstance().getContext();
        if (android.text.TextUtils.isEmpty(msg)) {
            com.talvavan.lingjidashi.base.lib.utils.ToastUtils.showToast(context, com.talvavan.lingjidashi.base.R.string.base_net_error);
        } else {
            com.talvavan.lingjidashi.base.lib.utils.ToastUtils.showToast(context, msg);
        }
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    public BaseClient(LifecycleOwner owner) {
        this.owner = owner;
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        disposables.clear();
                    }
                }
            });
        }
    }

    /** Keeps a request until the owner is destroyed; then it is cancelled and delivers nothing. */
    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    public Context getContext() {
        Activity activity = getActivity();
        return activity != null ? activity : AppContextProvider.getInstance().getContext();
    }

    /** Runs action when the answer is a success; otherwise shows the answer's message. */
    public void runOnSuccess(HttpModel<?> model, Runnable action) {
        if (isSuccess(model)) {
            action.run();
        } else if (model != null && !model.isMsgNull()) {
            ToastUtils.show(getContext(), model.getMsg());
        }
    }

    /** Throws for an answer that is no success, so the stream goes to its error path. */
    public void checkResult(HttpModel<?> model) throws ApiException {
        if (!isSuccess(model)) {
            throw model == null ? new ApiException(ApiException.UNKNOWN, null) : new ApiException(model.getCode(), model.getMsg());
        }
    }

    /** A failed request: any loading shown for it is closed. */
    public void errorHandler() {
        hideLoading();
    }

    /**
     * Ties a listener to this client. Listeners need no unbinding: once the owner is destroyed the
     * requests are cancelled and no listener hears of them.
     */
    public void bindCallback(callback listener) {
    }

    /** The listeners a client calls back. */
    public interface callback {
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
     * A page that hears a client's request results.
     */
    public interface ClientCallback {
    }

    /**
     * 页面视图：显示/隐藏加载。
     */
    public interface BaseView {
        void showLoading();

        void hideLoading();
    }
}
