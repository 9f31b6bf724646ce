package com.talvavan.lingjidashi.base.lib.utils;

import android.util.Log;

import io.reactivex.functions.Consumer;

/**
 * Error ends for Rx calls whose failure the page does not show.
 */
public class RxErrorConsumers {

    /** Logs the error and goes on. */
    public static Consumer<Throwable> errorConsumer() {
        return throwable -> Log.w("RxErrorConsumers", "request failed", throwable);
    }
}
