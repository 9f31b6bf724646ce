/*
 * Each request registers a one-shot lifecycle observer. When the fragment starts, the observer
 * takes the next request code, stores the listener and the permission array under that code and
 * asks the system. The result callback looks the code up, builds the denied list and drops both
 * entries, so each listener hears at most one result.
 */
package oms.mmc.permissionsutil.delegate;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oms.mmc.permissionsutil.lifecycle.BaseDelegateFragment;
import oms.mmc.permissionsutil.lifecycle.LifecycleObserver;

/**
 * Asks the system for permissions on behalf of its activity. A request made before the fragment
 * has started waits until it starts (the dispatcher replays the start to a late observer).
 */
public class PermissionDelegateFragment extends BaseDelegateFragment {

    /**
     * Hears which of the asked permissions were denied (empty when all were granted).
     */
    public interface ResultListener {
        void onResult(List<String> denied);
    }

    /**
     * These two arrays share their keys; both entries for a code are removed together when its
     * result arrives.
     */
    private final SparseArray<ResultListener> listeners = new SparseArray<>();
    private final SparseArray<String[]> requested = new SparseArray<>();
    private int nextCode = 1;

    public void requestPermissions(final String[] permissions, final ResultListener listener) {
        getDispatcher().addObserver(new LifecycleObserver() {
            // Guards against a later onStart, such as when the activity returns from the
            // background, asking a second time.
            private boolean asked;

            @Override
            public void onStart() {
                if (asked) {
                    return;
                }
                asked = true;
                // Codes rise by one per request: the first request gets 1, the second 2.
                int code = nextCode++;
                listeners.put(code, listener);
                requested.put(code, permissions);
                requestPermissions(permissions, code);
            }

            @Override
            public void onAttach() {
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
            public void onDetach() {
            }

            @Override
            public void onDestroy() {
                // The observer removes itself on destroy; a request whose fragment never started
                // never stores its listener, so that listener is never called.
                getDispatcher().removeObserver(this);
            }
        });
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultListener listener = listeners.get(requestCode);
        // Codes not issued here, or already answered, are ignored.
        if (listener == null) {
            return;
        }
        listeners.remove(requestCode);
        String[] askedPermissions = requested.get(requestCode);
        requested.remove(requestCode);
        List<String> denied = new ArrayList<>();
        // An empty result array means the request was interrupted, so every asked permission
        // counts as denied.
        if (permissions.length == 0 && askedPermissions != null) {
            Collections.addAll(denied, askedPermissions);
        }
        for (int i = 0; i < permissions.length; i++) {
            // A missing grant result counts as a denial: for permissions [A, B] with grants
            // [GRANTED], denied is [B].
            if (i >= grantResults.length || grantResults[i] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        listener.onResult(denied);
    }
}
