/*
 * A static registry. Listeners added with register receive every result passed to
 * onActivityResult, whatever its request code, until they are unregistered.
 */
package com.talvavan.lingjidashi.base.lib.view.callback;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the activity results a page receives on to the listeners registered for them.
 */
public class ActivityResultDispatcher {
    /**
     * Duplicates are kept: a listener registered twice is called twice, and one unregister removes
     * only one copy.
     */
    private static final List<Listener> LISTENERS = new ArrayList<>();

    public interface Listener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    public static void register(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void unregister(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Iterates a copy so that a listener may unregister itself during the callback.
        for (Listener listener : new ArrayList<>(LISTENERS)) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
