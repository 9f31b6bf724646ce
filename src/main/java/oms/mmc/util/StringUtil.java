package oms.mmc.util;

/**
 * Text checks.
 */
public class StringUtil {

    /**
     * True for null or empty text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
