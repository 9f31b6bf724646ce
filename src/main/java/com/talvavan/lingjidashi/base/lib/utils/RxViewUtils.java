/*
 * Gives a view's click stream by forwarding unchanged to RxViews.clicks.
 */
package com.talvavan.lingjidashi.base.lib.utils;

import android.view.View;

import io.reactivex.Observable;

/**
 * View 事件的 Observable。
 */
public class RxViewUtils {

    public static Observable<Object> clicks(View view) {
        return RxViews.clicks(view);
    }
}
