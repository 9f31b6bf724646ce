/*
 * Wraps one IM event as an immutable kind constant, a code, a text and an untyped payload. The
 * is-methods compare the kind. The three getters return the payload only when it has the matching
 * class and null otherwise, so asking for the wrong model gives null rather than a cast error.
 */
package com.lanvovo.dashi.livestream.event;

import com.lanvovo.dashi.livestream.model.IMGroupTipsModel;
import com.lanvovo.dashi.livestream.model.IMMessageInfoModel;
import com.lanvovo.dashi.livestream.model.IMSessionInfoModel;

/**
 * One event of the IM engine, of one kind. A message event is a success (with the message), empty (no
 * message: the end of a history page) or an error (a code other than 0, with its text). Made by
 * engine.ImEventListener.
 */
public class ImEventInfo {
    /**
     * The kinds are plain ints 1 to 9, and the constructor does not check them; any other value
     * makes every is-method false.
     */
    public static final int FORCE_OFFLINE = 1;
    public static final int USER_SIG_EXPIRED = 2;
    public static final int CONNECTED = 3;
    public static final int DISCONNECTED = 4;
    public static final int WIFI_NEED_AUTH = 5;
    public static final int GROUP_TIPS = 6;
    public static final int REFRESH = 7;
    public static final int REFRESH_CONVERSATION = 8;
    public static final int MESSAGE = 9;

    private final int kind;
    private final int code;
    private final String msg;
    private final Object payload;

    public ImEventInfo(int kind, int code, String msg, Object payload) {
        this.kind = kind;
        this.code = code;
        this.msg = msg;
        this.payload = payload;
    }

    public boolean isForceOffline() {
        return kind == FORCE_OFFLINE;
    }

    public boolean isUserSigExpired() {
        return kind == USER_SIG_EXPIRED;
    }

    public boolean isConnected() {
        return kind == CONNECTED;
    }

    public boolean isDisconnected() {
        return kind == DISCONNECTED;
    }

    public boolean isWifiNeedAuth() {
        return kind == WIFI_NEED_AUTH;
    }

    public boolean isUpGroupTipsEvent() {
        return kind == GROUP_TIPS;
    }

    public boolean isRefresh() {
        return kind == REFRESH;
    }

    public boolean isRefreshConversation() {
        return kind == REFRESH_CONVERSATION;
    }

    public boolean isMsg() {
        return kind == MESSAGE;
    }

    /**
     * Success needs MESSAGE, code 0 and a payload. Kind 9, code 0 with a message is success; kind
     * 9, code 0 with null is empty; kind 9, code 5 is neither, which is how errors look.
     */
    public boolean isSuccess() {
        return kind == MESSAGE && code == 0 && payload != null;
    }

    public boolean isEmpty() {
        return kind == MESSAGE && code == 0 && payload == null;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * On a MESSAGE event carrying a message, this getter and getIMConversation give null, and only
     * getIMMessage gives the model.
     */
    public IMGroupTipsModel getGroupTipsModel() {
        return payload instanceof IMGroupTipsModel ? (IMGroupTipsModel) payload : null;
    }

    public IMSessionInfoModel getIMConversation() {
        return payload instanceof IMSessionInfoModel ? (IMSessionInfoModel) payload : null;
    }

    public IMMessageInfoModel getIMMessage() {
        return payload instanceof IMMessageInfoModel ? (IMMessageInfoModel) payload : null;
    }
}
