/*
 * Puts a WaitLoadingController behind the WaitLoadingHelper interface. The controller is set up
 * once in the constructor, and each interface call is passed to it unchanged.
 */
package com.lanvovo.dashi.reward.loading;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

/**
 * Description: 控制 WaitLoadingController 的代理类
 */
public class LoadingControl implements WaitLoadingHelper {
    private final WaitLoadingController controller;

    public LoadingControl(Activity activity, LifecycleOwner owner) {
        this.controller = new WaitLoadingController(activity, owner);
        // Default setup: touching outside does not cancel, cancelling is allowed and auto-dismiss
        // is on. Only the cancelable flag can be changed later, through setCancelable.
        controller.setCanceledOnTouchOutside(false);
        controller.setAutoDismiss(true);
        controller.setCancelable(true);
    }

    @Override
    public void hideLoading() {
        controller.hideLoading();
    }

    @Override
    public void showLoading() {
        controller.showLoading();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        controller.setCancelable(cancelable);
    }
}
