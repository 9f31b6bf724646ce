package com.talvavan.lingjidashi.base.lib.app.bus;

import com.talvavan.lingjidashi.base.lib.login.eventbus.EventBus;

/**
 * Keyed app messages (see EventBus), under the name some modules call.
 */
public class MessageBus {
    private static final MessageBus INSTANCE = new MessageBus();

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    public static MessageBus get() {
        return INSTANCE;
    }

    /** The values posted under key from now on. */
    public <T> io.reactivex.Observable<T> with(String key, Class<T> type) {
        return EventBus.getInstance().toObservable(key, type);
    }

    public void post(String key, Object value) {
        EventBus.getInstance().post(key, value);
    }
}
