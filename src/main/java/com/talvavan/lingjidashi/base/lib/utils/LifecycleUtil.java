package com.talvavan.lingjidashi.base.lib.utils;

/**
 * Lifecycle transformers (see RxSchedulers.bind), under the name some modules call.
 */
public class LifecycleUtil extends RxSchedulers {
}
