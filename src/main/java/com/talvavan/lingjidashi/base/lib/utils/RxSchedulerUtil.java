package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.ObservableTransformer;

/** Work on the io scheduler, results on the main thread. */
public class RxSchedulerUtil {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return RxSchedulers.ioToMain();
    }
}
