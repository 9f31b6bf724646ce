// Stand-in for Umeng push (com.umeng.message.PushAgent): counts app starts; no push service is reached.
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent instance;
    private int appStarts;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public synchronized void onAppStart() {
        appStarts++;
    }

    /** How often onAppStart was called. */
    public synchronized int getAppStarts() {
        return appStarts;
    }
}
