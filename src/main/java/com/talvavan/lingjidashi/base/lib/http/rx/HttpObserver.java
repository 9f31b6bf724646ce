package com.talvavan.lingjidashi.base.lib.http.rx;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Shows the loading dialog on the activity while the request runs and toasts an error.
 */
public class HttpObserver<T> extends LoadingObserver<T> {
    public HttpObserver(Activity activity, LifecycleOwner owner) {
        super(activity, owner);
    }
}
