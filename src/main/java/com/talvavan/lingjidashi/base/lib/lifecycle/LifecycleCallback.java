/*
 * Has one method per page event, none of them with arguments. onSaveInstanceState receives no
 * Bundle, so implementations can react to it but cannot store state.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

/**
 * 页面生命周期回调（由 {@link LifecycleDispatcher} 分发）。
 */
public interface LifecycleCallback {
    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState();

    void onDestroy();
}
