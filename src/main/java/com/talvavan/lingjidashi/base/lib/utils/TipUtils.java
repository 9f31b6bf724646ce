package com.talvavan.lingjidashi.base.lib.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Short tips shown as toasts.
 */
public class TipUtils {

    /**
     * Tells the user that a step has started, e.g. "去支付".
     */
    public static void showLoading(Activity activity, int resId) {
        ToastUtils.showToast(activity, resId);
    }

    public static void showToast(Context context, String text) {
        ToastUtils.showToast(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        ToastUtils.showToast(context, resId);
    }
}
