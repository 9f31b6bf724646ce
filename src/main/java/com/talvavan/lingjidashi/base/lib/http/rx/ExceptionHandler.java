package com.talvavan.lingjidashi.base.lib.http.rx;

/**
 * The name some callers use for {@link HttpErrorParser}.
 */
public class ExceptionHandler {
    public static ApiException handle(Throwable t) {
        return HttpErrorParser.parse(t);
    }
}
