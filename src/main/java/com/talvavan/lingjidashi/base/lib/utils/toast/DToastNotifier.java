/*
 * Shows toasts through the DToast library using the base_toast_view layout, with the message
 * written into its content view and every toast centered. Short and long variants differ only in
 * calling show or showLong. Both build and show the toast on the main thread via runOnMainThread,
 * and a null context is ignored before any string lookup.
 */
package com.talvavan.lingjidashi.base.lib.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;

import com.dovar.dtoast.DToast;
import com.dovar.dtoast.inner.IToast;
import com.talvavan.lingjidashi.base.R;

public class DToastNotifier implements ToastApi {

    /**
     * 在主线程中展示Toast
     */
    private void showToast(final Context context, final String msg) {
        runOnMainThread(() -> buildToast(context, msg).show());
    }

    /**
     * Same as showToast, but displays for the long duration via showLong.
     */
    private void postToast(final Context context, final String msg) {
        runOnMainThread(() -> buildToast(context, msg).showLong());
    }

    /**
     * Called only from inside the runnables, so inflation happens on the main thread.
     */
    private IToast buildToast(final Context context, final String msg) {
        return DToast.make(context)
                .setView(LayoutInflater.from(context).inflate(R.layout.base_toast_view, null))
                .setText(R.id.content, msg)
                .setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public void showShortRes(Context context, int res) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(res));
    }

    @Override
    public void showShortText(Context context, String text) {
        if (context == null) {
            return;
        }
        showToast(context, text);
    }

    @Override
    public void showLongRes(Context context, int res) {
        if (context == null) {
            return;
        }
        postToast(context, context.getString(res));
    }

    @Override
    public void showLongText(Context context, String text) {
        if (context == null) {
            return;
        }
        postToast(context, text);
    }

    private void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            // The handler is made lazily on the first call from off the main thread and reused
            // afterwards.
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(runnable);
        }
    }

    private Handler mainHandler;

    /**
     * Does nothing: buildToast already centers every toast.
     */
    @Override
    public void setCentered(boolean centered) {
    }
}
