package oms.mmc.log;

import oms.mmc.util.LogUtil;

/**
 * Debug log lines under the tag "MMC".
 */
public class Logger {

    public static void log(String message) {
        LogUtil.log("MMC", message);
    }
}
