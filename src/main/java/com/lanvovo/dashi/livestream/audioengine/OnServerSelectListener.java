/*
 * Composite delegate that passes each overridden callback to every registered ImEngineListener, in
 * the order they were added, after calling the empty base method. A disconnect is translated
 * rather than relayed. Conversation messages are not overridden here and reach no listener. All
 * callbacks and the add/remove methods share the list without locking. Changing it from inside a
 * listener callback may make the running for-each loop throw ConcurrentModificationException.
 */
package com.lanvovo.dashi.livestream.audioengine;

import androidx.annotation.NonNull;

import com.zego.zegoaudioroom.ZegoAudioStream;
import com.zego.zegoaudioroom.ZegoAudioStreamType;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards every callback to the registered listeners.
 */
public class OnServerSelectListener extends ImEngineListener {

    /**
     * Holds listeners in registration order, and addListener keeps each entry unique by equals.
     */
    private ArrayList<ImEngineListener> listeners = new ArrayList<>();
    /**
     * A single remove is enough because addListener never stores duplicates, and removing an
     * unregistered listener does nothing.
     */
    public void removeListener(@NonNull ImEngineListener listener) {
        listeners.remove(listener);
    }

    /**
     * contains uses equals, so adding an equal listener a second time is ignored and the first one
     * keeps its place.
     */
    public void addListener(@NonNull ImEngineListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    // A disconnect is passed on to the listeners as a kick-out.
    @Override
    public void onDisconnect(int i, String s) {
        // Listeners never see onDisconnect itself. They get onKickOut with the same code and text
        // and an empty third argument.
        super.onDisconnect(i, s);
        for (ImEngineListener listener : listeners) {
            listener.onKickOut(i, s, "");
        }
    }

    @Override
    public void onKickOut(int i, String s, String s1) {
        // Real kick-outs pass through unchanged, while a disconnect always arrives here with an
        // empty third argument.
        super.onKickOut(i, s, s1);
        for (ImEngineListener listener : listeners) {
            listener.onKickOut(i, s, s1);
        }
    }

    @Override
    public void onRecvBigRoomMessage(String s, ZegoBigRoomMessage[] zegoBigRoomMessages) {
        super.onRecvBigRoomMessage(s, zegoBigRoomMessages);
        for (ImEngineListener listener : listeners) {
            listener.onRecvBigRoomMessage(s, zegoBigRoomMessages);
        }
    }

    @Override
    public void onRecvCustomCommand(String s, String s1, String s2, String s3) {
        super.onRecvCustomCommand(s, s1, s2, s3);
        for (ImEngineListener listener : listeners) {
            listener.onRecvCustomCommand(s, s1, s2, s3);
        }
    }

    @Override
    public void onRecvRoomMessage(String s, ZegoRoomMessage[] zegoRoomMessages) {
        super.onRecvRoomMessage(s, zegoRoomMessages);
        for (ImEngineListener listener : listeners) {
            listener.onRecvRoomMessage(s, zegoRoomMessages);
        }
    }

    @Override
    public void onStreamExtraInfoUpdated(ZegoAudioStream[] zegoAudioStreams, String s) {
        super.onStreamExtraInfoUpdated(zegoAudioStreams, s);
        for (ImEngineListener listener : listeners) {
            listener.onStreamExtraInfoUpdated(zegoAudioStreams, s);
        }
    }

    @Override
    public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream) {
        super.onStreamUpdate(type, stream);
        for (ImEngineListener listener : listeners) {
            listener.onStreamUpdate(type, stream);
        }
    }

    @Override
    public void onUpdateOnlineCount(String s, int i) {
        super.onUpdateOnlineCount(s, i);
        for (ImEngineListener listener : listeners) {
            listener.onUpdateOnlineCount(s, i);
        }
    }

    @Override
    public void onUserUpdate(ZegoUserState[] zegoUserStates, int i) {
        super.onUserUpdate(zegoUserStates, i);
        for (ImEngineListener listener : listeners) {
            listener.onUserUpdate(zegoUserStates, i);
        }
    }

    /**
     * Drops every listener, so later events reach only the no-op base methods.
     */
    public void clearListeners() {
        listeners.clear();
    }

    public void removeListeners(@NonNull List<ImEngineListener> list) {
        // An empty list returns early. Otherwise removeAll drops every entry equal to any element
        // of list.
        if (list.isEmpty()) return;
        listeners.removeAll(list);
    }
}
