package com.torvarex.tz;

import android.app.Application;

/**
 * The app's Application (named in the manifest): sets up what the joined modules need at start.
 */
public class TzApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
