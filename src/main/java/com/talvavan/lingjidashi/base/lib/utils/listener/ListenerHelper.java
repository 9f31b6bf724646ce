/*
 * Holds a single no-argument callback interface for general event notification.
 */
package com.talvavan.lingjidashi.base.lib.utils.listener;

/**
 * 通用监听接口
 */
public class ListenerHelper {

    /** 无参数的事件回调 */
    public interface Listener {
        void onEvent();
    }
}
