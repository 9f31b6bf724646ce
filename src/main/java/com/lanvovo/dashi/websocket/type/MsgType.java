package com.lanvovo.dashi.websocket.type;

/**
 * Chat message kinds that the cards tell apart by the message's msg_type code.
 */
public enum MsgType {
    /** A tip whose link opens an app page through its action rather than a url. */
    PAGE_JUMP_TIP(31);

    private final int code;

    MsgType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
