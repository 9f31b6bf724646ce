package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.Scheduler;

/**
 * Schedulers (see SchedulerProvider), under the name some modules call.
 */
public class SchedulerUtil extends SchedulerProvider {

    public static Scheduler main() {
        return mainThread();
    }
}
