package com.talvavan.lingjidashi.base.lib.utils;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;

import io.reactivex.functions.Consumer;

/**
 * Ends a failed request by telling the user (the server's message, or the network error text).
 */
public class ErrorHandler {

    public static Consumer<Throwable> errorConsumer() {
        return error -> BaseClient.showError(error instanceof com.talvavan.lingjidashi.base.lib.http.rx.ApiException
                ? error.getMessage() : null);
    }

    /** Same as {@link #errorConsumer}. */
    public static Consumer<Throwable> error() {
        return errorConsumer();
    }
}
