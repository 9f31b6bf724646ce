/* Stand-in for the maker's HTTP library (com.mmc.base.http), which no registry serves: a failed request. */
package com.mmc.base.http.error;

public class HttpError extends Exception {
    private final int statusCode;

    public HttpError(int statusCode, String message, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }

    /** The HTTP status, or -1 when no answer came. */
    public int getStatusCode() {
        return statusCode;
    }
}
