/*
 * Keeps one listener per registering class in a static map shared by all instances, and sends each
 * event to every listener on the main thread. Subclasses call listenerInvoke with a
 * ListenerInvoker that names the callback. Each listener gets its own Runnable, which runs at once
 * when already on the main thread and is posted to it otherwise. An exception in one listener is
 * reported to Bugly and does not stop the others.
 */
package com.lanvovo.dashi.live.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.live.room.ui.component.base.RoomComponentHost;
import com.talvavan.lingjidashi.base.lib.contextprovider.AppContextProvider;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveRoomDataStore {
    /**
     * Keyed by class, so registering again with the same class replaces the earlier listener.
     */
    private static ConcurrentHashMap<Class<?>, LiveRoomDataListener> mListenerMap = new ConcurrentHashMap<>();
    private Context mContext;
    private Handler mMainHandler;

    /**
     * Off the main thread this returns before the Runnable runs; posted Runnables run in the order
     * they were posted.
     */
    private void ensureMainRun(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            runnable.run();
        } else {
            if (mMainHandler == null) {
                mMainHandler = new Handler(Looper.getMainLooper());
            }
            mMainHandler.post(runnable);
        }
    }

    protected Context getContext() {
        if (mContext == null) {
            mContext = AppContextProvider.getInstance().getContext();
        }
        return mContext;
    }

    protected void listenerInvoke(@NonNull ListenerInvoker invoker) {
        if (mListenerMap == null) {
            return;
        }
        Collection<LiveRoomDataListener> listeners = mListenerMap.values();

        for (LiveRoomDataListener listener : listeners) {
            ensureMainRun(() -> {
                try {
                    invoker.invoke(listener);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            });
        }
    }

    /**
     * A null keepClass clears everything. Otherwise every key except keepClass, compared by
     * identity, is first collected and then removed.
     */
    protected void removeAllListener(Class<?> keepClass) {
        if (keepClass == null) {
            mListenerMap.clear();
        } else {
            Map<Class<?>, LiveRoomDataListener> toRemove = new HashMap<>();
            for (Class<?> clazz : mListenerMap.keySet()) {
                if (keepClass != clazz) {
                    toRemove.put(clazz, mListenerMap.get(clazz));
                }
            }
            for (Class<?> clazz : toRemove.keySet()) {
                mListenerMap.remove(clazz);
            }
        }
    }

    protected void removeComponentDataStoreListener() {
        removeAllListener(RoomComponentHost.class);
    }

    public void removeLiveRoomDataStoreListener(Class<?> clazz) {
        mListenerMap.remove(clazz);
    }

    public void setLiveRoomDataStoreListener(@NonNull Class<?> clazz, @NonNull LiveRoomDataListener listener) {
        mListenerMap.put(clazz, listener);
    }


    public interface ListenerInvoker {
        // 对监听者执行回调
        void invoke(LiveRoomDataListener listener);
    }

}
