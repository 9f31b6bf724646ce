/*
 * Owns at most one LoadingDialog for an activity, creating it on the first show and reusing it
 * after. The cancel flags are only stored by their setters and copied onto the dialog at the next
 * show, so changing them while it is up has no effect until then. Given a LifecycleOwner, it
 * closes the dialog on ON_DESTROY unless setDismissOnDestroy(false) was called. showLoading,
 * hideLoading and setAutoDismiss are aliases.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.view.LoadingDialog;

/**
 * 等待加载框控制器：show/dismiss 一个 {@link LoadingDialog}；owner 销毁时（默认）自动关闭。
 */
public class WaitLoadingController {
    private final Activity activity;
    private LoadingDialog dialog;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside;
    private boolean dismissOnDestroy = true;

    public WaitLoadingController(Activity activity, LifecycleOwner owner) {
        this.activity = activity;
        if (owner != null) {
            owner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // Unregisters first so the observer runs once and the lifecycle stops
                        // referencing this controller.
                        source.getLifecycle().removeObserver(this);
                        if (dismissOnDestroy) {
                            dismiss();
                        }
                    }
                }
            });
        }
    }

    public void show() {
        // Does nothing for a missing or finishing activity; no dialog is created in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (dialog == null) {
            dialog = new LoadingDialog(activity);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Keeps a repeated show call from showing the same dialog again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void setDismissOnDestroy(boolean dismissOnDestroy) {
        this.dismissOnDestroy = dismissOnDestroy;
    }

    public void showLoading() {
        show();
    }

    public void hideLoading() {
        dismiss();
    }

    /** Same as {@link #setDismissOnDestroy}: close the dialog when the owner is destroyed. */
    public void setAutoDismiss(boolean autoDismiss) {
        setDismissOnDestroy(autoDismiss);
    }
}
