package com.talvavan.lingjidashi.base.lib.utils;

import android.os.SystemClock;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread helpers.
 */
public class ThreadUtils {

    /** Holds the calling thread for the given milliseconds (an interrupt is kept, not thrown). */
    public static void sleep(long millis) {
        SystemClock.sleep(millis);
    }

    /** Works on the io scheduler, delivers on the main thread. */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
