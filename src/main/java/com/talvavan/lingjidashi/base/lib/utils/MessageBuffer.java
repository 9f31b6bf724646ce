package com.talvavan.lingjidashi.base.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Work held back for a while on the main thread, by key: a later message for the same key can take it back
 * before it runs.
 */
public class MessageBuffer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Runnable> pending = new HashMap<>();

    /** Runs the work after delayMillis unless the key is removed first (token: what the work is for). */
    public void postDelayed(String key, Object token, Runnable work, long delayMillis) {
        remove(key);
        Runnable run = () -> {
            pending.remove(key);
            work.run();
        };
        pending.put(key, run);
        handler.postAtTime(run, token, android.os.SystemClock.uptimeMillis() + delayMillis);
    }

    public boolean contains(String key) {
        return pending.containsKey(key);
    }

    /** Takes back the work held for the key. */
    public void remove(String key) {
        Runnable run = pending.remove(key);
        if (run != null) {
            handler.removeCallbacks(run);
        }
    }
}
