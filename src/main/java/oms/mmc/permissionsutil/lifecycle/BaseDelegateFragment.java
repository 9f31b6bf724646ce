/*
 * Fragment that forwards each lifecycle callback to its dispatcher right after the super call, so
 * observers hear events in the fragment's own order. On destroy it also tells the listener, after
 * the observers.
 */
package oms.mmc.permissionsutil.lifecycle;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * Headless delegate fragment: passes its lifecycle to its {@link LifecycleDispatcher} and tells
 * the destroy listener when it goes.
 */
public class BaseDelegateFragment extends Fragment implements IDelegateFragment {

    private final LifecycleDispatcher dispatcher = new LifecycleDispatcher();
    /**
     * Only one listener is kept; setting another replaces it.
     */
    private OnDestroyListener onDestroyListener;

    public LifecycleDispatcher getDispatcher() {
        return dispatcher;
    }

    @Override
    public void setOnDestroyListener(OnDestroyListener listener) {
        onDestroyListener = listener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        dispatcher.dispatchAttach();
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatcher.dispatchStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatcher.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatcher.dispatchPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatcher.dispatchStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observers hear destroy before the listener, so a PermissionDelegateFragment observer has
        // already removed itself when the listener is told.
        dispatcher.dispatchDestroy();
        if (onDestroyListener != null) {
            onDestroyListener.onDestroy(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detach follows destroy, so observers that removed themselves on destroy never hear it.
        dispatcher.dispatchDetach();
    }
}
