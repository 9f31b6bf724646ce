package com.talvavan.lingjidashi.base.lib.utils;

import io.reactivex.functions.Consumer;

/**
 * 常用 Rx 消费者。
 */
public class RxConsumers {

    /** Ignores the value; for calls whose answer nobody reads. */
    public static <T> Consumer<T> emptyConsumer() {
        return defaultConsumer();
    }

    public static <T> Consumer<T> defaultConsumer() {
        return value -> {
        };
    }
}
