/*
 * Routes every toast in the app through one replaceable ToastApi. The many show and toast names
 * funnel into showToast for short toasts, and toastLong uses the API's long variants. Text
 * overloads drop null or empty text before it reaches the API, while resource-id overloads pass
 * straight through.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.content.Context;

import com.talvavan.lingjidashi.base.lib.utils.toast.AndroidToast;
import com.talvavan.lingjidashi.base.lib.utils.toast.ToastApi;

/**
 * Toast 工具：所有调用经 {@link ToastApi}（默认 {@link AndroidToast}）显示；空 context 或空文本不显示。
 */
public class ToastUtils {
    /**
     * Static and shared by all callers; setToastApi replaces it for every later call in the
     * process.
     */
    private static ToastApi toastApi = new AndroidToast();

    public static void setToastApi(ToastApi api) {
        toastApi = api;
    }

    public static void showToast(Context context, CharSequence text) {
        // Null or zero-length text returns silently; toString hands the API plain text without
        // spans.
        if (text != null && text.length() > 0) {
            toastApi.showShortText(context, text.toString());
        }
    }

    public static void showToast(Context context, int resId) {
        toastApi.showShortRes(context, resId);
    }

    public static void show(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void show(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showToastRes(Context context, int resId) {
        showToast(context, resId);
    }

    public static void showMessage(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void toast(Context context, CharSequence text) {
        showToast(context, text);
    }

    public static void toast(Context context, int resId) {
        showToast(context, resId);
    }

    public static void toastLong(Context context, CharSequence text) {
        if (text != null && text.length() > 0) {
            toastApi.showLongText(context, text.toString());
        }
    }

    public static void toastLong(Context context, int resId) {
        // No check on the id here; what an unknown id does is left to the ToastApi implementation.
        toastApi.showLongRes(context, resId);
    }
}
