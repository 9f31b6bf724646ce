package com.lanvovo.dashi.livestream.im.listener;

import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;

import java.util.List;

/**
 * Hears the messages of a group chat (new, loaded or sent) and its connection; each hook is optional.
 */
public interface IMMessageListener {

    default void onNewMessages(List<IMMessageInfoModel> msgs) {
    }

    default void onDisconnected() {
    }

    default void onForceOffline() {
    }
}
