package com.lanvovo.dashi.livestream.im.message;

import com.lanvovo.dashi.livestream.chat.message.C2CChatManagerKit;
import com.lanvovo.dashi.livestream.im.callback.IMMessageCallback;

/**
 * The one-to-one chat of a page (the call page): new messages of the chat go to the page's listener.
 * Works through C2CChatManagerKit.
 */
public class ImChatManager {
    private static final ImChatManager INSTANCE = new ImChatManager();

    public static ImChatManager instance() {
        return INSTANCE;
    }

    public void setListener(IMMessageCallback listener) {
        C2CChatManagerKit.getInstance().setListener(listener);
    }

    public void release() {
        C2CChatManagerKit.getInstance().release();
    }
}
