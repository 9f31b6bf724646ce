package com.talvavan.lingjidashi.base.lib.login.event;

import com.talvavan.lingjidashi.base.lib.login.eventbus.EventBus;

/**
 * Posts app events: the app's event bus.
 */
public class EventPoster {

    public static EventBus getDefault() {
        return EventBus.getInstance();
    }
}
