/*
 * Fans each IM SDK callback out to every IMEventListener registered here, so the SDK needs only
 * this one object while many parts of the app listen. The list is a CopyOnWriteArrayList, so each
 * loop walks a snapshot. A listener that adds or removes listeners during a callback therefore
 * causes no ConcurrentModificationException, and its change only affects later events. Listeners
 * run in the order they were added, and an exception thrown by one ends the loop, so later
 * listeners miss that event.
 */
package com.lanvovo.dashi.livestream.audioengine;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMDispatcher implements IMEventListener {
    private List<IMEventListener> listeners = new CopyOnWriteArrayList<>();

    public void removeListener(IMEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Duplicate adds are ignored, so a listener registered twice still gets each event once.
     */
    public void addListener(IMEventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onConnected() {
        for (IMEventListener listener : listeners) {
            listener.onConnected();

        }
    }

    @Override
    public void onDisconnected(int i, String s) {
        for (IMEventListener listener : listeners) {
            listener.onDisconnected(i,s);

        }
    }

    @Override
    public void onForceOffline() {
        for (IMEventListener listener : listeners) {
            listener.onForceOffline();

        }
    }

    @Override
    public void onUserSigExpired() {
        for (IMEventListener listener : listeners) {
            listener.onUserSigExpired();

        }
    }


    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem timGroupTipsElem) {
        for (IMEventListener listener : listeners) {
            listener.onGroupTipsEvent(timGroupTipsElem);

        }
    }

    /**
     * Each listener's boolean result is discarded, and false is returned whatever they answered.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        for (IMEventListener listener : listeners) {
            listener.onNewMessages(list);
        }
        return false;
    }

    @Override
    public void onRefresh() {
        for (IMEventListener listener : listeners) {
            listener.onRefresh();
        }
    }

    @Override
    public void onRefreshConversation(List<TIMConversation> list) {
        for (IMEventListener listener : listeners) {
            listener.onRefreshConversation(list);
        }
    }

    @Override
    public void onWifiNeedAuth(String name) {
        for (IMEventListener listener : listeners) {
            listener.onWifiNeedAuth(name);
        }
    }

    /**
     * An empty list returns early, and a null list throws NullPointerException on isEmpty.
     */
    public void removeListeners(List<IMEventListener> listenerList) {
        if (listenerList.isEmpty()) {
            return;
        }
        listeners.removeAll(listenerList);
    }

    public void clearListeners() {
        listeners.clear();
    }

}
