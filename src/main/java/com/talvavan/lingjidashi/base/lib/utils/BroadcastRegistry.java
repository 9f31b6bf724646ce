package com.talvavan.lingjidashi.base.lib.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 跟随页面生命周期的广播注册：register 的接收器在 owner 销毁时自动注销
 * （ON_DESTROY 经 {@link BroadcastRegistry_LifecycleAdapter} 调到 onLifecycleDestroy）。
 * 收的是本应用用 {@link BroadcastUtils} 发出的广播。
 */
public class BroadcastRegistry implements LifecycleObserver {
    private final Context context;
    private final List<BroadcastReceiver> receivers = new ArrayList<>();

    public BroadcastRegistry(LifecycleOwner owner) {
        this.context = AppContextProvider.getInstance().getContext();
        owner.getLifecycle().addObserver(this);
    }

    /** For a page's context: tied to its lifecycle when the context has one. */
    public BroadcastRegistry(Context context) {
        this.context = AppContextProvider.getInstance().getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    /** For an activity, which is both a context and a lifecycle owner: tied to its lifecycle. */
    public BroadcastRegistry(androidx.fragment.app.FragmentActivity activity) {
        this((LifecycleOwner) activity);
    }

    public BroadcastRegistry register(BroadcastReceiver receiver, String... actions) {
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            filter.addAction(action);
        }
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        receivers.add(receiver);
        return this;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onLifecycleDestroy() {
        for (BroadcastReceiver receiver : receivers) {
            context.unregisterReceiver(receiver);
        }
        receivers.clear();
    }
}
