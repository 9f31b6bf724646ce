package oms.mmc.listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click on the same listener within half a second, so a
 * quick double tap acts once.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long INTERVAL = 500;
    private long lastClick = -INTERVAL;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL) {
            return;
        }
        lastClick = now;
        onSingleClick(v);
    }

    protected abstract void onSingleClick(View v);
}
