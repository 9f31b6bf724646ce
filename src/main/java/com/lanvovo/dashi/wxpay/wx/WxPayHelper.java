/*
 * Keeps one shared activity and callback pair, set by init and cleared by reset, so a later result
 * can find its listener. getListenerIfActive returns the callback only while the activity is set
 * and not finishing, otherwise null.
 */
package com.lanvovo.dashi.wxpay.wx;

import android.app.Activity;

public class WxPayHelper {
    private Activity activity;
    private WxPayCallback callback;

    private WxPayHelper() {}

    /**
     * The instance is created on the first getInstance call, and class initialization makes that
     * creation thread-safe.
     */
    private static class InstanceHolder {
        private final static WxPayHelper instance = new WxPayHelper();
    }

    public static WxPayHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Activity activity, WxPayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void reset() {
        this.callback = null;
        this.activity = null;
    }

    public WxPayCallback getListenerIfActive() {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        if (callback != null) {
            return callback;
        }
        return null;
    }
}
