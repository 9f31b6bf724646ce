/*
 * Sends lifecycle events to registered LifecycleCallback observers and records which events have
 * happened, so an observer added late can be brought up to date. Each dispatch method sets or
 * clears a flag, then calls the matching method on every observer. The host must call them in
 * lifecycle order for the flags to mirror its real state. The CopyOnWriteArrayList iterates over a
 * snapshot, so observers may register or unregister during a dispatch without a
 * ConcurrentModificationException.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 分发生命周期的事件的分发器
 */
public class LifecycleDispatcher implements ObserverRegistry<LifecycleCallback> {
    private final CopyOnWriteArrayList<LifecycleCallback> observers = new CopyOnWriteArrayList<>();
    private boolean isResumed;
    private boolean isStarted;
    private boolean isCreated;
    private boolean isDestroyed;
    /**
     * Starts true, is set true by dispatchResume and false by dispatchPause; addObserver looks at
     * the teardown flags only while this is false.
     */
    private boolean isActive = true;

    @Override
    public void addObserver(LifecycleCallback observer) {
        // Duplicates are ignored, so registering the same observer twice never replays events
        // twice.
        if (observers.contains(observer)) {
            return;
        }
        observers.add(observer);

        // 将之前处理好的生命周期事件，分发给新的 LifecycleCallback 对象
        if (isCreated) {
            observer.onCreate();
        }
        if (isStarted) {
            observer.onStart();
        }
        if (isResumed) {
            observer.onResume();
        }
        if (!isActive) {
            if (!isStarted) {
                observer.onStop();
            }
            if (!isResumed) {
                observer.onPause();
            }
            if (!isCreated) {
                observer.onSaveInstanceState();
            }
            if (isDestroyed) {
                observer.onDestroy();
            }
        }
    }

    @Override
    public void removeObserver(LifecycleCallback observer) {
        if (observers.size() <= 0) {
            return;
        }
        if (observers.contains(observer)) {
            observers.remove(observer);
        }
    }

    @Override
    public boolean containsObserver(LifecycleCallback observer) {
        if (observers.size() <= 0) {
            return false;
        }
        return observers.contains(observer);
    }

    @Override
    public void clearObservers() {
        if (observers.size() <= 0) {
            return;
        }
        observers.clear();
    }

    @Override
    public List<LifecycleCallback> getObservers() {
        // Returns a copy, so changes to the result do not affect the registry.
        final ArrayList<LifecycleCallback> result = new ArrayList<>();
        result.addAll(observers);
        return result;
    }


    public void dispatchCreate() {
        isCreated = true;
        for (LifecycleCallback observer : observers) {
            observer.onCreate();
        }
    }

    public void dispatchStart() {
        isStarted = true;
        for (LifecycleCallback observer : observers) {
            observer.onStart();
        }
    }

    public void dispatchResume() {
        isResumed = true;
        isActive = true;
        for (LifecycleCallback observer : observers) {
            observer.onResume();
        }
    }

    public void dispatchSaveInstanceState() {
        // Clearing this means observers added after state saving no longer get onCreate replayed.
        isCreated = false;
        for (LifecycleCallback observer : observers) {
            observer.onSaveInstanceState();
        }
    }

    public void dispatchPause() {
        isResumed = false;
        isActive = false;
        for (LifecycleCallback observer : observers) {
            observer.onPause();
        }
    }

    public void dispatchStop() {
        isStarted = false;
        for (LifecycleCallback observer : observers) {
            observer.onStop();
        }
    }

    public void dispatchDestroy() {
        // Never reset, so destruction is final for this dispatcher.
        isDestroyed = true;
        for (LifecycleCallback observer : observers) {
            observer.onDestroy();
        }
    }

}
