package com.lanvovo.dashi.call.main.page.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Keeps the user's call state while chat pages come and go; pages bind to follow it. */
public class CallingService extends Service {

    private final CallingBinder binder = new CallingBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
