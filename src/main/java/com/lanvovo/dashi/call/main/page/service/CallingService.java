package com.lanvovo.dashi.call.main.page.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanvovo.dashi.livestream.im.AudioRoomObserver;

/**
 * Keeps the user's call state while chat pages come and go; pages bind to follow it. It hears the call
 * instructions of the IM while it runs.
 */
public class CallingService extends Service {

    private final CallingBinder binder = new CallingBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        AudioRoomObserver.registerCallback(binder.imListener);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        AudioRoomObserver.unregisterCallback(binder.imListener);
        binder.release();
        super.onDestroy();
    }
}
