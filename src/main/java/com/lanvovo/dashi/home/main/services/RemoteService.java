package com.lanvovo.dashi.home.main.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps the app running while calls may come in: started when the user turns call reception on
 * (HomeService.callService(true)), stopped when it is turned off or the user logs out.
 */
public class RemoteService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
