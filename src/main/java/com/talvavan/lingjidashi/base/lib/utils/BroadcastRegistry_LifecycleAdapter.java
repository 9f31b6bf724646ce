/*
 * Forwards Android lifecycle events from a LifecycleOwner to the wrapped BroadcastRegistry,
 * reacting only to ON_DESTROY by calling its onLifecycleDestroy.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class BroadcastRegistry_LifecycleAdapter implements GeneratedAdapter {
    final BroadcastRegistry registry;

    BroadcastRegistry_LifecycleAdapter(BroadcastRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean anyonePrivate, MethodCallsLogger logger) {
        // With a logger present, approveCall decides whether to run the call, so a method already
        // called for this event is not called again.
        boolean anyPrivateDone = logger != null;
        if (anyonePrivate) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!anyPrivateDone || logger.approveCall("onLifecycleDestroy", 1)) {
                registry.onLifecycleDestroy();
            }
        }
    }
}
