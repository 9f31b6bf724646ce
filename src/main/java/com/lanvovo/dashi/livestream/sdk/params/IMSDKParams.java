package com.lanvovo.dashi.livestream.sdk.params;

/**
 * What the IM SDK is registered with: the IM service's app id and whether the SDK prints its log.
 */
public class IMSDKParams {
    private final int appId;
    private final boolean logPrint;

    public IMSDKParams(int appId, boolean logPrint) {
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
