/*
 * Process-wide event bus built on an RxJava serialized PublishSubject. Events are posted either
 * raw or wrapped in an EventMessage under a string key. Subscribers select them by class, or by
 * key plus value class, and receive only events posted after they subscribe.
 */
package com.talvavan.lingjidashi.base.lib.login.eventbus;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class EventBus {

    /**
     * volatile, so the double-checked lock in getInstance cannot publish a half-built instance to
     * another thread.
     */
    private static volatile EventBus instance;
    private final Subject<Object> subject;

    private EventBus() {
        // toSerialized allows post to be called from several threads at once without breaking Rx's
        // rule of sequential onNext calls.
        subject = PublishSubject.create().toSerialized();
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public void post(String key, Object event) {
        subject.onNext(new EventMessage(key, event));
    }

    public <T> Observable<T> toObservable(Class<T> tClass) {
        return subject.ofType(tClass);
    }

    /**
     * Keeps only EventMessage items whose key equals the requested one, unwraps the value and
     * casts it. A value of another type ends that subscription with a ClassCastException error.
     */
    public <T> Observable<T> toObservable(String key, Class<T> tClass) {
        return subject.ofType(EventMessage.class)
                .filter(new Predicate<EventMessage>() {
                    @Override
                    public boolean test(EventMessage eventMessage) throws Exception {
                        return eventMessage.getKey().equals(key);
                    }
                })
                .map(new Function<EventMessage, Object>() {
                    @Override
                    public Object apply(EventMessage eventMessage) throws Exception {
                        return eventMessage.getValue();
                    }
                }).cast(tClass);

    }
}
