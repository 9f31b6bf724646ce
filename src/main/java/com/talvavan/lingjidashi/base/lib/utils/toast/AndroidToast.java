/*
 * Shows plain system toasts through ToastApi, resolving resource ids to strings and always
 * building and showing the toast on the main thread. A centering flag set beforehand applies to
 * the next toast shown and is then cleared.
 */
package com.talvavan.lingjidashi.base.lib.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

public class AndroidToast implements ToastApi {

    @Override
    public void showShortRes(Context context, int res) {
        if (context == null) {
            return;
        }
        showShortText(context, context.getResources().getString(res));
    }

    @Override
    public void showShortText(Context context, String text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    @Override
    public void showLongRes(Context context, int res) {
        if (context == null) {
            return;
        }
        showLongText(context, context.getResources().getString(res));
    }

    @Override
    public void showLongText(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    private void showToast(final Context context, final String msg, final int duration) {
        if (context == null) {
            return;
        }

        // The application context is used so the toast keeps no reference to a passed Activity.
        final Context c = context.getApplicationContext();
        Runnable runnable = () -> {
            toast = Toast.makeText(c, msg, duration);
            if (centered) {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            toast.show();
            // The flag is cleared inside the runnable, so a toast posted from a background thread
            // reads the flag as it stands when the runnable runs, not when it was posted.
            centered = false;
        };
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            // Off the main thread, a new Handler is made for each call.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private boolean centered;

    @Override
    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    private Toast toast;
}
