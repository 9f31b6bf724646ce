package oms.mmc.lib.compressor;

import oms.mmc.util.LogUtil;

/**
 * Debug log lines of the image compressor.
 */
public class Logger {

    public static void log(String message) {
        LogUtil.log("ImageCompressor", message);
    }
}
