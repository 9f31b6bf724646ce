package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers work runs on.
 */
public class ThreadHelper {

    public static Scheduler io() {
        return Schedulers.io();
    }
}
