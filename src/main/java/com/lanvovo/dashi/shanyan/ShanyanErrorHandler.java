package com.lanvovo.dashi.shanyan;

import android.content.Context;
import android.text.TextUtils;

import com.talvavan.lingjidashi.base.lib.utils.ToastUtils;

/**
 * Tells the user why one-key login did not work and counts the failure.
 */
public class ShanyanErrorHandler {

    /**
     * oneKeyCode is the SDK's code; loginCode and loginMsg the backend's (-1 and null when the SDK
     * failed first).
     */
    public static void handleError(Context context, int oneKeyCode, int loginCode, String loginMsg) {
        ShanyanAnalytics.trackOneKeyStatus(context, oneKeyCode, loginCode, loginMsg);
        if (!TextUtils.isEmpty(loginMsg)) {
            showError(context, loginMsg);
        } else {
            ToastUtils.showToast(context, context.getString(R.string.shanyan_login_code_failed, oneKeyCode));
        }
    }

    public static void showError(Context context, String message) {
        ToastUtils.showToast(context, message);
    }
}
