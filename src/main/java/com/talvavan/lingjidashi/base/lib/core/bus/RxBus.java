/*
 * Posts and subscriptions pass unchanged to the base library's EventBus. This shared instance
 * keeps no state of its own, and a key means here what it means there.
 */
package com.talvavan.lingjidashi.base.lib.core.bus;

import com.talvavan.lingjidashi.base.lib.login.eventbus.EventBus;

import io.reactivex.Observable;

/** Keyed event bus; hands on to the base library's EventBus. */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(String key, Object event) {
        EventBus.getInstance().post(key, event);
    }

    public <T> Observable<T> toObservable(String key, Class<T> type) {
        return EventBus.getInstance().toObservable(key, type);
    }
}
