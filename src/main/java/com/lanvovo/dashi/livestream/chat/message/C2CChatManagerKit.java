/*
 * Lazily created singleton for one-to-one chat that gives ImMessageSender the C2C conversation for
 * a peer and its log tag.
 */
package com.lanvovo.dashi.livestream.chat.message;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

/**
 * 单聊会话管理（单例）
 */
public class C2CChatManagerKit extends ImMessageSender {

    private static volatile C2CChatManagerKit instance = null;

    private static final String academicText = "C2CChatManagerKit";

    private C2CChatManagerKit() {
        registerMessageListener();
    }

    /**
     * Double-checked locking makes this work across threads. The volatile field lets other threads
     * see a fully built instance, and the second null check inside the lock stops two threads from
     * each creating one, which would register the message listener twice.
     */
    public static C2CChatManagerKit getInstance() {
        if (instance == null) {
            synchronized (C2CChatManagerKit.class) {
                if (instance == null) {
                    instance = new C2CChatManagerKit();
                }
            }
        }
        return instance;
    }

    @Override
    TIMConversation getConversation(String chatTo) {
        return timManager.getConversation(
                TIMConversationType.C2C,
                chatTo);
    }

    @Override
    String getTag() {
        return academicText;
    }

}
