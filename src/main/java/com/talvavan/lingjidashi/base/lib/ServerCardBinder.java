package com.talvavan.lingjidashi.base.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Handler tied to an activity: it holds the activity weakly and drops its messages and callbacks
 * once the activity is gone or finishing.
 */
public class ServerCardBinder extends Handler {
    private final WeakReference<Activity> activityRef;

    public ServerCardBinder(Looper looper, Activity activity) {
        super(looper);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            super.dispatchMessage(msg);
        }
    }
}
