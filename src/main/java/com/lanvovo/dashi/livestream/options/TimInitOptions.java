package com.lanvovo.dashi.livestream.options;

import com.lanvovo.dashi.livestream.options.base.IMInitOptions;

/**
 * The set-up of the Tencent IM engine: the app id and whether the SDK prints its log.
 */
public class TimInitOptions extends IMInitOptions {
    private final int appId;
    private final boolean logPrint;

    public TimInitOptions(int appId, boolean logPrint) {
        this.appId = appId;
        this.logPrint = logPrint;
    }

    public int getAppId() {
        return appId;
    }

    public boolean isLogPrint() {
        return logPrint;
    }
}
