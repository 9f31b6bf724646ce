/*
 * Drops a click that comes less than the interval after the last one passed on, and hands the rest
 * to onSafeClick, which by default calls onViewClick.
 */
package com.talvavan.lingjidashi.base.lib.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * 防重复点击：间隔内（默认 500ms）的再次点击被忽略。
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private final long interval;
    private long lastClickTime;

    public SafeClickListener() {
        this(500);
    }

    public SafeClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // A zero lastClickTime means no click has passed yet, so the first one goes through; with
        // 500 ms, clicks at 1000 and 1300 pass only the first, and one at 1500 passes again.
        if (lastClickTime != 0 && now - lastClickTime < interval) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    protected void onSafeClick(View v) {
        onViewClick(v);
    }

    /** The click that got through, for listeners written against this name. */
    protected void onViewClick(View v) {
    }
}
