/*
 * Reduces any Throwable to the integer code that ExceptionHandler.handle returns for it.
 */
package com.lanvovo.dashi.call.presenter;

import com.talvavan.lingjidashi.base.lib.http.rx.ExceptionHandler;

public class ErrorCodeHelper {

    public static int getErrorCode(Throwable e) {
        return ExceptionHandler.handle(e).getCode();
    }
}
