/*
 * Each lifecycle override calls super before it dispatches, so callbacks run once the fragment has
 * entered that state. The dispatcher is created with the fragment and lives as long as it does, so
 * getLifecycleDispatcher returns the same instance on every call.
 */
package com.talvavan.lingjidashi.base.lib.lifecycle;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 无界面的代理 Fragment：把宿主页面的生命周期经 {@link LifecycleDispatcher} 分发给注册的回调。
 */
public class BaseDelegateFragment extends Fragment implements IDelegateFragment {
    private final LifecycleDispatcher dispatcher = new LifecycleDispatcher();
    /**
     * Holds at most one listener: setting another replaces it, and with null, onDestroy only
     * dispatches.
     */
    private OnDestroyListener onDestroyListener;

    public LifecycleDispatcher getLifecycleDispatcher() {
        return dispatcher;
    }

    @Override
    public void setOnDestroyListener(OnDestroyListener listener) {
        this.onDestroyListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dispatcher.dispatchCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        dispatcher.dispatchStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatcher.dispatchResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatcher.dispatchPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        dispatcher.dispatchSaveInstanceState();
    }

    @Override
    public void onStop() {
        super.onStop();
        dispatcher.dispatchStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks get onDestroy before the listener, which receives this fragment.
        dispatcher.dispatchDestroy();
        if (onDestroyListener != null) {
            onDestroyListener.onDestroy(this);
        }
    }
}
