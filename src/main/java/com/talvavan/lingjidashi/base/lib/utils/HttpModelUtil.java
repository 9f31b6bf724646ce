package com.talvavan.lingjidashi.base.lib.utils;

import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

/**
 * Checks on a backend answer.
 */
public class HttpModelUtil {
    /** A model that is there and has code 200. */
    public static boolean isSuccess(HttpModel<?> model) {
        return model != null && model.success();
    }
}
