package com.lanvovo.dashi.livestream.util;

/**
 * Argument checks of the live stream engine.
 */
public class CheckUtils {

    /** Throws a NullPointerException with the message when the object is null. */
    public static <T> T checkNotNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }
}
