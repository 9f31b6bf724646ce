package com.torvarex.tz;

import com.talvavan.lingjidashi.base.lib.base.BaseLingJiApplication;

/**
 * The app's Application (named in the manifest): sets up what the joined modules need at start.
 */
public class TzApplication extends BaseLingJiApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
