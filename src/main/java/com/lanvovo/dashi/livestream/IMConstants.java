package com.lanvovo.dashi.livestream;

/**
 * IM constants.
 */
public class IMConstants {
    /** The message was refused for a sensitive word (the same code as ErrorCode.CODE_80001). */
    public static final int ERROR_CODE_INVALID_SESSION = ErrorCode.CODE_80001;
}
