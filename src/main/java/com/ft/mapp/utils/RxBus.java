/*
 * Routes events between parts of the app through one serialized PublishSubject.
 */
package com.ft.mapp.utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post() delivers to every subscriber of the event's class.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    /**
     * toSerialized lets post run on any thread; an event posted before a subscriber joins is not
     * delivered to it.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
