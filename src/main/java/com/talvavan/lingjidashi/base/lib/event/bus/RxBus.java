package com.talvavan.lingjidashi.base.lib.event.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An in-process event bus: a value posted under a key reaches the observers of that key and type.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object[]> bus = PublishSubject.<Object[]>create().toSerialized();

    public static RxBus getIns() {
        return INSTANCE;
    }

    public void post(String key, Object value) {
        bus.onNext(new Object[]{key, value});
    }

    /** The values posted under the key that are of the type. */
    public <T> Observable<T> toObservable(String key, Class<T> type) {
        return bus.filter(event -> key.equals(event[0]) && type.isInstance(event[1]))
                .map(event -> type.cast(event[1]));
    }
}
