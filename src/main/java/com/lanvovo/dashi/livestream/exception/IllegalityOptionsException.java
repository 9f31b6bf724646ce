package com.lanvovo.dashi.livestream.exception;

/**
 * An engine was given set-up options of the wrong kind.
 */
public class IllegalityOptionsException extends RuntimeException {
    public IllegalityOptionsException(String message) {
        super(message);
    }
}
