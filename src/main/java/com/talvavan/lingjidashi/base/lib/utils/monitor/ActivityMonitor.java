/*
 * Tracks activity lifecycles across the whole app and tells registered listeners when the app is
 * in the foreground or background, or has no activities left. The single instance from getInstance
 * needs init before any listener is added or removed, because init creates the listener list and
 * registers the lifecycle callbacks on the Application. The callbacks keep two counters, for
 * started and for created activities, and notify listeners from those counts after each change.
 */
package com.talvavan.lingjidashi.base.lib.utils.monitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityMonitor {

    private boolean initialized;
    /**
     * Counts activities currently between onStart and onStop; a value above zero means at least
     * one is visible.
     */
    private int startedCount = 0;
    private int createdCount = 0;
    private List<Listener> listeners;

    /**
     * Runs on every start and stop, not only when visibility changes. Switching from activity A to
     * B starts B (count 2) and then stops A (count 1), so listeners receive onForeground twice.
     */
    private void notifyVisibility() {
        if (startedCount > 0) {
            for (Listener listener : listeners) {
                listener.onForeground();
            }
        } else {
            for (Listener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    /**
     * Listeners hear onDestroy only when the last created activity is destroyed and the count
     * drops back to zero.
     */
    private void notifyDestroyed() {
        if (createdCount == 0) {
            for (Listener listener : listeners) {
                listener.onDestroy();
            }
        }
    }

    public static ActivityMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final ActivityMonitor INSTANCE = new ActivityMonitor();
    }

    /**
     * Calls after the first one are ignored; the context is used only to reach the Application.
     */
    public void init(Context context) {
        if (initialized) return;

        // CopyOnWriteArrayList lets a listener add or remove listeners from inside a callback
        // without breaking the loop that is notifying them.
        listeners = new CopyOnWriteArrayList<>();
        registerActivityCallbacks(context);
        initialized = true;
    }

    private void registerActivityCallbacks(Context context) {
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                createdCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedCount++;
                notifyVisibility();
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedCount--;
                notifyVisibility();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                createdCount--;
                notifyDestroyed();
            }
        });
    }

    public void removeListener(Listener listener) {
        if (!listeners.contains(listener)) return;

        listeners.remove(listener);
    }

    // 是否还有未销毁的 Activity
    public boolean isForeground() {
        return createdCount > 0;
    }

    public void addListener(Listener listener) {
        if (listeners.contains(listener)) return;

        listeners.add(listener);
    }

    public interface Listener {
        void onForeground();

        void onBackground();

        void onDestroy();
    }

    public static class SimpleListener implements Listener {

        @Override
        public void onForeground() {
        }

        @Override
        public void onBackground() {
        }

        @Override
        public void onDestroy() {
        }

    }

}
