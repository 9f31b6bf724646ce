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
}
