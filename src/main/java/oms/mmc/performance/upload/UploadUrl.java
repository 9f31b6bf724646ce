/*
 * Returns the sandbox or production upload endpoint, chosen by AppConfig.isSandbox on each call.
 */
package oms.mmc.performance.upload;

import app.config.AppConfig;

public class UploadUrl {
    public static String getUploadUrl() {
        if (AppConfig.isSandbox) {
            return "https://sandbox.perf-upload.example/upload/data";
        } else {
            return "https://perf-upload.example/upload/data";
        }
    }
}
