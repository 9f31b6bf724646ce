package com.talvavan.lingjidashi.base.lib.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * Hands a click to {@link #onPreventQuickClick} unless it comes within a second of the last one it handed on.
 */
public abstract class BasePreventQuickClickListener implements View.OnClickListener {

    private static final long INTERVAL_MILLIS = 1000;
    private long lastClick = -INTERVAL_MILLIS;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= INTERVAL_MILLIS) {
            lastClick = now;
            onPreventQuickClick(view);
        }
    }

    protected abstract void onPreventQuickClick(View view);
}
