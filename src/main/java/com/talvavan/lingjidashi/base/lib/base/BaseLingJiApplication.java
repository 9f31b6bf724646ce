package com.talvavan.lingjidashi.base.lib.base;

import android.app.Application;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.tencent.mmkv.MMKV;

/**
 * 基础库的 Application：启动时设置全局 Context 持有者与 MMKV 存储。
 */
public class BaseLingJiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextProvider.init(this);
        MMKV.initialize(this);
    }
}
