/*
 * Gives ToastUtils' short toasts the names some modules call; each method forwards unchanged, so
 * null or empty text shows nothing.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

/**
 * Toasts (see ToastUtils), under the name some modules call.
 */
public class ToastUtil extends ToastUtils {

    public static void showToastMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showText(Context context, String text) {
        showToast(context, text);
    }

    /**
     * Resource ids skip the empty-text check and go straight to the toast API.
     */
    public static void showRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastText(Context context, String text) {
        showToast(context, text);
    }
}
