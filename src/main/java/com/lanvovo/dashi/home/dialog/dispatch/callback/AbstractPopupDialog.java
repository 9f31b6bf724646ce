/*
 * Base for a chain of popups. Each link's show either displays its own dialog or calls next to
 * pass the same activity to the link set by setNext. Links must be wired before the first show
 * call.
 */
package com.lanvovo.dashi.home.dialog.dispatch.callback;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import app.config.CacheChecker;

/**
 * 描述：弹窗链中的一环，不弹窗时交给下一个处理
 */
public abstract class AbstractPopupDialog {

    private AbstractPopupDialog next;

    public abstract void show(FragmentActivity activity);

    private AbstractPopupDialog getNext() {
        return next;
    }

    /**
     * With no successor set, the chain simply ends here.
     */
    protected void next(FragmentActivity activity) {
        final AbstractPopupDialog dialogCallback = getNext();
        if (dialogCallback != null) {
            dialogCallback.show(activity);
        }
    }

    /**
     * True for a null activity or one that CacheChecker reports as destroyed. Subclasses then
     * return without calling next.
     */
    boolean isInvalidActivity(FragmentActivity activity) {
        return activity == null || CacheChecker.isDestroyed(activity);
    }

    boolean isActivityInvalid(FragmentActivity activity) {
        return isInvalidActivity(activity);
    }

    boolean isActivityGone(FragmentActivity activity) {
        return isInvalidActivity(activity);
    }

    /** Nothing shown here: hand over to the next link. */
    protected void showFallback(FragmentActivity activity) {
        next(activity);
    }

    boolean isDialogShowing(Dialog dialog) {
        return dialog != null && dialog.isShowing();
    }

    public void setNext(AbstractPopupDialog next) {
        this.next = next;
    }
}
