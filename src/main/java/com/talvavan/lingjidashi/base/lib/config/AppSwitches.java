package com.talvavan.lingjidashi.base.lib.config;

/**
 * Feature switches from the remote config ("1" turns one on): coin_only_mode offers only coin
 * pay, wechat_app_pay offers WeChat app pay.
 */
public class AppSwitches {
    private static final AppSwitches INSTANCE = new AppSwitches();

    public static AppSwitches getInstance() {
        return INSTANCE;
    }

    public boolean isCoinOnlyMode() {
        return "1".equals(RemoteConfig.getInstance().getString("coin_only_mode", "0"));
    }

    public boolean isWechatAppPayEnabled() {
        return "1".equals(RemoteConfig.getInstance().getString("wechat_app_pay", "0"));
    }
}
