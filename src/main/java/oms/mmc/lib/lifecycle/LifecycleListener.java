package oms.mmc.lib.lifecycle;

import android.os.Bundle;

/**
 * A {@link LifecycleObserver} that ignores every step; subclasses override the ones they need.
 */
public class LifecycleListener implements LifecycleObserver {

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
    }
}
