package com.talvavan.lingjidashi.base.lib.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

/**
 * Timers (see RxViews), under the name some modules call.
 */
public class RxTimer extends RxViews {

    /**
     * Emits count values, the first after initialDelay, then one per period: 1, 2, ... count.
     */
    public static Observable<Integer> interval(long initialDelay, long period, int count, TimeUnit unit) {
        return Observable.interval(initialDelay, period, unit).take(count).map(tick -> (int) (tick + 1));
    }
}
