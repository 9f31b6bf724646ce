package com.talvavan.lingjidashi.base.lib.view;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that drops a second click within 500 ms of the last one it passed on.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL_MILLIS = 500;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime == 0 || now - lastClickTime >= MIN_INTERVAL_MILLIS) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
