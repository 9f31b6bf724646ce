/*
 * Returns RxJava's io scheduler and the Android main-thread scheduler; RxSchedulers.ioToMain takes
 * both from here.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程调度器提供者。
 */
public class SchedulerProvider {

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
