package com.talvavan.lingjidashi.base.lib.http.rx;

/**
 * A failed request as the app shows it: a code (the backend's code, the HTTP status, or one of the
 * local codes below) and the message for the user.
 */
public class ApiException extends RuntimeException {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT = 1003;

    private final int code;
    private final String msg;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
