/*
 * Forwards the lifecycle callbacks of an AndroidX Fragment to a LifecycleDispatcher, one dispatch
 * call per step from start to destroy. It mirrors the platform version for hosts that use the
 * AndroidX fragment manager. Until setDispatcher supplies a dispatcher, each callback runs only
 * the super method.
 */
package oms.mmc.lib.lifecycle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import android.os.Bundle;

/**
 * Headless AndroidX fragment that passes its host's lifecycle to its dispatcher.
 */
public class LifeListenSupportFragment extends Fragment {

    /**
     * The dispatcher is not kept across recreation; a fragment the system rebuilds starts with
     * null here.
     */
    private LifecycleDispatcher dispatcher;

    public LifecycleDispatcher getDispatcher() {
        return dispatcher;
    }

    public void setDispatcher(LifecycleDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onStart() {
        // super runs before dispatch, so listeners see each step after the Fragment has completed
        // it.
        super.onStart();
        if (dispatcher != null) {
            dispatcher.dispatchStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dispatcher != null) {
            dispatcher.dispatchResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dispatcher != null) {
            dispatcher.dispatchPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dispatcher != null) {
            dispatcher.dispatchStop();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // outState is never null here, so listeners may write into it directly.
        super.onSaveInstanceState(outState);
        if (dispatcher != null) {
            dispatcher.dispatchSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dispatcher != null) {
            dispatcher.dispatchDestroy();
        }
    }
}
