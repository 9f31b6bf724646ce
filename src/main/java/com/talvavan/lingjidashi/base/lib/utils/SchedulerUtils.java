package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Scheduler transformers (see RxSchedulers), under the name some modules call.
 */
public class SchedulerUtils extends RxSchedulers {
}
