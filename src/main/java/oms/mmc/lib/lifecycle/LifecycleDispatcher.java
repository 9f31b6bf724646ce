/*
 * Fans lifecycle events out to registered observers, in registration order for every event except
 * destroy. dispatchDestroy walks the list in reverse and unregisters each observer after notifying
 * it.
 */
package oms.mmc.lib.lifecycle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class LifecycleDispatcher {

    /**
     * addObserver keeps entries unique and non-null. Changing the list from inside an observer
     * callback during a for-each dispatch throws ConcurrentModificationException.
     */
    List<LifecycleObserver> observers = new ArrayList<>();

    public void dispatchResume() {
        for (final LifecycleObserver observer : observers) {
            if (observer != null) {
                observer.onResume();
            }
        }
    }

    public void dispatchPause() {
        for (final LifecycleObserver observer : observers) {
            if (observer != null) {
                observer.onPause();
            }
        }
    }

    public void dispatchSaveInstanceState(Bundle outState) {
        for (final LifecycleObserver observer : observers) {
            if (observer != null) {
                observer.onSaveInstanceState(outState);
            }
        }
    }

    public void dispatchDestroy() {
        // Walking backwards means removing the current element does not shift the indices still to
        // be visited.
        for (int i = observers.size() - 1; i >= 0; i--) {
            LifecycleObserver observer = observers.get(i);
            if (observer != null) {
                observer.onDestroy();
                removeObserver(observer);
            }
        }
    }

    public void dispatchStart() {
        for (final LifecycleObserver observer : observers) {
            if (observer != null) {
                observer.onStart();
            }
        }
    }

    public void dispatchStop() {
        for (final LifecycleObserver observer : observers) {
            if (observer != null) {
                observer.onStop();
            }
        }
    }

    public void addObserver(LifecycleObserver observer) {
        // contains uses equals, so an equal observer is not added twice.
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(LifecycleObserver observer) {
        if (observer != null && observers.contains(observer)) {
            observers.remove(observer);
        }
    }
}
