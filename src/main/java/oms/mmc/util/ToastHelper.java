/*
 * Shows a short toast through the context held by AppHolder, posted to the main thread.
 */
package oms.mmc.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import oms.mmc.lib.app.AppHolder;

/**
 * A short toast from any thread, on the application context.
 */
public class ToastHelper {

    public static void showToast(final String text) {
        final Context context = AppHolder.getContext();
        // Before AppHolder has a context, the call silently shows nothing.
        if (context == null) {
            return;
        }
        // Posting to the main looper lets background threads call this.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, Toast.LENGTH_SHORT).show());
    }
}
