package com.lanvovo.dashi.home.dialog.dispatch;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import app.config.CacheChecker;

/**
 * A link of the home popup chain that starts with a request of its own: it shows its popup, or hands the activity
 * on to the next link (set with setNext) when it shows nothing.
 */
public abstract class AbstractPopupDialog extends com.lanvovo.dashi.home.dialog.dispatch.callback.AbstractPopupDialog {

    public abstract void showPopup(FragmentActivity activity);

    @Override
    public void show(FragmentActivity activity) {
        showPopup(activity);
    }

    protected boolean isActivityFinished(FragmentActivity activity) {
        return activity == null || activity.isFinishing() || CacheChecker.isDestroyed(activity);
    }

    protected boolean isDialogShown(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    /** Nothing shown here: the next link gets its turn. */
    protected void showNextDialog(FragmentActivity activity) {
        next(activity);
    }
}
