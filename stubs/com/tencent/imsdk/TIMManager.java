/*
 * Stand-in for the Tencent IM classic SDK (com.tencent.imsdk, TIM 4.x), which is not served for the JVM.
 * An in-process message hub (TIMHub): a message sent to a group or a user reaches the message listeners
 * while the logged-in user is that user or a member of that group, and each conversation keeps its history.
 */
package com.tencent.imsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The client: init, login and the listeners of the logged-in user. */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private TIMSdkConfig sdkConfig;
    TIMUserConfig userConfig = new TIMUserConfig();
    private String loginUser = "";

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public int init(Context context, TIMSdkConfig config) {
        this.sdkConfig = config;
        return 0;
    }

    public int setUserConfig(TIMUserConfig config) {
        this.userConfig = config == null ? new TIMUserConfig() : config;
        return 0;
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (sdkConfig == null) {
            callback.onError(TIMHub.ERR_NOT_INIT, "sdk not initialized");
            return;
        }
        if (identifier == null || identifier.isEmpty() || userSig == null || userSig.isEmpty()) {
            callback.onError(TIMHub.ERR_INVALID, "identifier or userSig is empty");
            return;
        }
        loginUser = identifier;
        callback.onSuccess();
        if (userConfig.connectionListener != null) {
            userConfig.connectionListener.onConnected();
        }
    }

    public void logout(TIMCallBack callback) {
        if (loginUser.isEmpty()) {
            callback.onError(TIMHub.ERR_NOT_LOGIN, "not logged in");
            return;
        }
        loginUser = "";
        callback.onSuccess();
    }

    /** The logged-in user, or "" when none. */
    public String getLoginUser() {
        return loginUser;
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** The conversations of the logged-in user that hold messages. */
    public List<TIMConversation> getConversationList() {
        return loginUser.isEmpty() ? new ArrayList<TIMConversation>() : TIMHub.INSTANCE.conversations(loginUser);
    }

    /** Hands a batch to the listeners in order until one consumes it. */
    void dispatch(List<TIMMessage> msgs) {
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(msgs)) {
                return;
            }
        }
    }
}
