package com.talvavan.lingjidashi.base.lib.view.callback;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the activity results a host page receives on to the listeners that registered for them.
 */
public class ActivityResultDispatcher {

    /** Hears an activity result. */
    public interface Listener {
        void onActivityResult(int requestCode, int resultCode, Intent data);
    }

    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();

    public static void register(Listener listener) {
        LISTENERS.add(listener);
    }

    public static void unregister(Listener listener) {
        LISTENERS.remove(listener);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Listener listener : LISTENERS) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
