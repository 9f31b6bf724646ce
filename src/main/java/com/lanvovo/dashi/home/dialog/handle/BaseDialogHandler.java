package com.lanvovo.dashi.home.dialog.handle;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import app.config.CacheChecker;

/**
 * A link of the second popup chain: it shows its popup, or hands the activity on to the next handler (set with
 * setNext) when it shows nothing.
 */
public abstract class BaseDialogHandler {

    /** When null, this is the last handler and handing on does nothing. */
    private BaseDialogHandler next;

    public abstract void handle(FragmentActivity activity);

    public void setNext(BaseDialogHandler next) {
        this.next = next;
    }

    /** The next handler gets its turn. */
    protected void handleNext(FragmentActivity activity) {
        if (next != null) {
            next.handle(activity);
        }
    }

    protected void nextHandler(FragmentActivity activity) {
        handleNext(activity);
    }

    /** A missing or destroyed activity can host no popup. */
    protected boolean isInvalid(FragmentActivity activity) {
        return activity == null || activity.isFinishing() || CacheChecker.isDestroyed(activity);
    }

    protected boolean isFinished(FragmentActivity activity) {
        return isInvalid(activity);
    }

    protected boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    protected boolean dialogCheckKey(Dialog dialog) {
        return isDialogShowing(dialog);
    }
}
