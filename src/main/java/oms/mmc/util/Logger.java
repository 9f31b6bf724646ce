package oms.mmc.util;

/**
 * Debug log lines (see {@link LogUtil}).
 */
public class Logger {

    public static void d(String tag, String message) {
        LogUtil.log(tag, message);
    }
}
