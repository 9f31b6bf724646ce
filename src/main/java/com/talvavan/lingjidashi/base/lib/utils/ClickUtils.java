package com.talvavan.lingjidashi.base.lib.utils;

import android.view.View;

import io.reactivex.Observable;

/**
 * 点击事件工具。
 */
public class ClickUtils {

    public static Observable<Object> clicks(View view) {
        return RxViews.clicks(view);
    }

    /** Waits the given milliseconds before the click's action, so the pressed state can show. */
    public static void delay(long millis) {
        ThreadUtils.sleep(millis);
    }

    /** The name some views use for {@link #delay(long)}. */
    public static void debounce(long millis) {
        delay(millis);
    }
}
