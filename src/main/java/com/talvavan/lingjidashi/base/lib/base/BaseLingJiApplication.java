/*
 * Starts the base library's process-wide services once in onCreate, in a set order. It also offers
 * one static flag that is read from MMKV.
 */
package com.talvavan.lingjidashi.base.lib.base;

import android.app.Application;

import com.talvavan.lingjidashi.base.lib.activitystack.ActivityTracker;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.talvavan.lingjidashi.base.lib.utils.monitor.ActivityMonitor;
import com.talvavan.lingjidashi.base.lib.utils.notificationhelper.NotificationService;
import com.tencent.mmkv.MMKV;

/**
 * 基础库的 Application：启动时设置全局 Context 持有者、MMKV 存储、Activity 栈跟踪、前后台监听与通知操作广播的接收。
 */
public class BaseLingJiApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // The context provider is set first, so the services started after it can already reach
        // the application context.
        AppContextProvider.init(this);
        // MMKV must be initialized before any mmkvWithID call, including the one in
        // isDispatchEnabled.
        MMKV.initialize(this);
        // The returned instance is not used; the call is made only so that the tracker gets
        // created at start.
        ActivityTracker.getInstance();
        ActivityMonitor.getInstance().init(this);
        NotificationService.getInstance().init(this);
    }

    /** Whether the platform's dispatch offers are switched on (the "dashi_config" store, off unless set). */
    public static boolean isDispatchEnabled() {
        return com.talvavan.lingjidashi.base.lib.utils.KVUtil.getBoolean(
                MMKV.mmkvWithID("dashi_config", MMKV.MULTI_PROCESS_MODE), "dispatch_enabled", false);
    }
}
