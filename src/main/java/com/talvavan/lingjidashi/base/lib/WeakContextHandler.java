/*
 * A Handler that holds its Context only weakly, so queued messages do not keep that Context alive.
 */
package com.talvavan.lingjidashi.base.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <p>描述：解决Context的异步Handler引用问题</p>
 */
public class WeakContextHandler extends Handler {
    WeakReference<Context> contextRef;

    public WeakContextHandler(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public WeakContextHandler(Looper looper, Context context) {
        super(looper);
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void handleMessage(Message msg) {
        // This is null once the Context has been garbage-collected, and the message is then
        // dropped without any dispatch.
        Context context = (Context) contextRef.get();
        if (context != null) {
            // The message reaches Handler's own handleMessage only while the Context is still
            // alive.
            super.handleMessage(msg);
        }

    }
}
