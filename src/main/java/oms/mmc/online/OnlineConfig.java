/*
 * A single shared instance whose getValue passes context, key and default straight to
 * OnlineParams, so both the values and the fallbacks are whatever OnlineParams returns.
 */
package oms.mmc.online;

import android.content.Context;

import app.registration.OnlineParams;

/**
 * Reads the online parameters last loaded by {@link OnlineParams}.
 */
public class OnlineConfig {

    private static final OnlineConfig INSTANCE = new OnlineConfig();

    public static OnlineConfig getInstance() {
        return INSTANCE;
    }

    public String getValue(Context context, String key, String defValue) {
        return OnlineParams.getInstance().getOnlineParam(context, key, defValue);
    }
}
