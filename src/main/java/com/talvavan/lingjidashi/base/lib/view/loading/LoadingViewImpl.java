/*
 * Implements LoadingView by delegating each call to a WaitLoadingController built for the given
 * activity and lifecycle owner. The constructor sets its defaults before any show call.
 */
package com.talvavan.lingjidashi.base.lib.view.loading;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.utils.WaitLoadingController;

public class LoadingViewImpl implements LoadingView {

	private final WaitLoadingController controller;

	public LoadingViewImpl(Activity activity, LifecycleOwner lifecycleOwner) {
		// Defaults: outside taps don't dismiss, back cancels, and the controller dismisses itself
		// when the lifecycle is destroyed. setLoadingCancelable changes only the back-cancel
		// setting.
		controller = new WaitLoadingController(activity, lifecycleOwner);
		controller.setCanceledOnTouchOutside(false);
		controller.setDismissOnDestroy(true);
		controller.setCancelable(true);
	}

	@Override
	public void showLoading() {
		controller.show();
	}

	@Override
	public void hideLoading() {
		controller.dismiss();
	}

	@Override
	public void setLoadingCancelable(boolean cancelable) {
		controller.setCancelable(cancelable);
	}
}
