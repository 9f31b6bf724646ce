/*
 * Eager singleton that reads app and device facts on demand from the context held by AppHolder.
 * Nothing is cached: each getter asks the system or a helper at call time.
 */
package oms.mmc.performance;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import oms.mmc.channel.ChannelUtils;
import oms.mmc.lib.app.AppHolder;
import oms.mmc.util.AppUtils;
import oms.mmc.util.DeviceUtils;

/**
 * The app and device facts every performance log carries.
 */
public class AppInfo {

    private static final AppInfo INSTANCE = new AppInfo();

    public static AppInfo getInstance() {
        return INSTANCE;
    }

    /**
     * The context is fetched on every call, so AppHolder must already hold one before any getter
     * runs.
     */
    private Context context() {
        return AppHolder.getContext();
    }

    /**
     * MMC_APPID from the manifest meta-data, else the package name.
     */
    public String getAppId() {
        String appId = AppUtils.getMetaData(context(), "MMC_APPID");
        // A null or empty meta-data value both fall back to the package name.
        return TextUtils.isEmpty(appId) ? context().getPackageName() : appId;
    }

    public String getAppName() {
        return AppUtils.getAppName(context());
    }

    public String getAppVersion() {
        return AppUtils.getVersionName(context());
    }

    public String getUniqueId() {
        return DeviceUtils.getDeviceId(context());
    }

    /**
     * The SIM operator's name, or "" without one.
     */
    public String getPhoneOperator() {
        TelephonyManager manager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service gives "" too, the same as a SIM with no operator name.
        String name = manager == null ? null : manager.getSimOperatorName();
        return name == null ? "" : name;
    }

    /**
     * "wifi", "mobile", "other" or "none".
     */
    public String getNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not connected, such as one still connecting, counts as
        // "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any other connected type, such as ethernet, returns "other".
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? "mobile" : "other";
    }

    public String getChannel() {
        return ChannelUtils.getChannel(context());
    }
}
